/*
 * Single-layout string list for a popup, where each row shows its text and one row can be marked
 * with a tinted background. selectItem chooses the mode: the initial -2 leaves backgrounds
 * untouched, -1 highlights by text match, and any other value highlights the row at that position.
 */
package com.pelnono.base.adapter

import android.graphics.Color
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelnono.base.R

class PopListAdapter(list: ArrayList<String>) : BaseNormalAdapter<String>(R.layout.item_pop_list_common, list) {
    private val DEFALUT_BG = -2
    /**
     * The setter is renamed on the JVM so it does not clash with the explicit setSelectItem
     * method, which has the same signature.
     */
    @set:JvmName("assignSelectItem")
    var selectItem = DEFALUT_BG

    /**
     * Only stores the value; rows change on their next bind, so a notify call is needed to show
     * it.
     */
    fun setSelectItem(position: Int) {
        selectItem = position
    }

    override fun bindViewHolder(holder: ViewHolder, item: String, position: Int) {
        holder.getView<AppCompatTextView>(R.id.item_pop_list_common_tx).text = item
        // While selectItem is -2, recycled rows keep whatever background they last had.
        if (selectItem == DEFALUT_BG) return
        if (selectItem == -1) {
            // Matches by text against the R.string.sex_2 resource rather than by position.
            if (context.getString(R.string.sex_2) == item) {
                holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_232328_10))
            } else {
                holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(Color.TRANSPARENT)
            }
        } else {
            // For example, selectItem 3 tints only the row at position 3 and sets every other row
            // to transparent.
            if (selectItem == position) {
                holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_232328_10))
            } else {
                holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
