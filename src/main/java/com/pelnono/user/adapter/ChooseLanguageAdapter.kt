/*
 * Shows each ChooseLanguageEntity's topTX in tv_top and colors the whole row blue when isTip is
 * set, otherwise dark.
 */
package com.pelnono.user.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.model.entity.ChooseLanguageEntity

class ChooseLanguageAdapter :
        BaseNormalAdapter<ChooseLanguageEntity>(R.layout.item_choose_language_list, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: ChooseLanguageEntity, position: Int) {
        val tv_top = holder.getView<View>(R.id.tv_top) as AppCompatTextView
        tv_top.text = item.topTX
        // Both branches set a color, so a recycled row never keeps the highlight of an item it
        // showed before.
        if (item.isTip) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_blue_006))
        }else{
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_bg_232328))
        }
    }

}
