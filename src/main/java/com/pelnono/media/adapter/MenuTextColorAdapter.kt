/*
 * Shows each TextStyleModel as one row of item_text_color, using the same view IDs and binding as
 * the text-style menu. item.img becomes the icon's drawable, and item.text is resolved as a string
 * resource through the holder's context.
 */
package com.pelnono.media.adapter

import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.media.R
import com.pelnono.media.model.TextStyleModel

class MenuTextColorAdapter :
    BaseNormalAdapter<TextStyleModel>(R.layout.item_text_color, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: TextStyleModel, position: Int) {
        val imageView = holder.getView<ImageView>(R.id.item_text_style_iv)
        imageView.setImageResource(item.img)
        holder.getView<TextView>(R.id.item_text_style_tx).apply {
            text = holder.context.getString(item.text)
        }
    }
}
