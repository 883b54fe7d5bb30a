/*
 * Binds album entries into a three-column grid of square thumbnails, loading each media path with
 * a placeholder drawable. Items with a positive duration also show a minutes:seconds label.
 * AlbumPickerAdapter extends this binding with a selection checkbox.
 */
package com.pelnono.media.adapter

import android.widget.ImageView
import android.widget.TextView

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.gone
import com.pelnono.media.R
import com.pelnono.media.extensions.getMediaPath
import com.pelnono.media.model.AlbumEntity

import java.text.SimpleDateFormat

import javax.inject.Inject

import kotlin.math.max

open class AlbumBaseAdapter @Inject constructor() :
    BaseNormalAdapter<AlbumEntity>(R.layout.item_img_picker) {
    override fun bindViewHolder(holder: ViewHolder, item: AlbumEntity, position: Int) {
        val imageView = holder.getView<ImageView>(R.id.iv_item_img_picker)
        val layoutParams = imageView.layoutParams
        // Each cell is one third of the screen width after 12dp is taken off; for example, (1080 -
        // 36) / 3 = 348px at density 3. The height is then set equal to the width, keeping the
        // cell square.
        layoutParams.width = (context.getScreenWidthPx() - dp2px(12)) / 3
        layoutParams.height = layoutParams.width
        imageView.layoutParams = layoutParams
        imageView.load(item.sourcePath.getMediaPath(), R.drawable.bg_232328_4)
        val textView = holder.getView<TextView>(R.id.tv_item_img_picker_duration)
        // A duration of zero or less hides the label, which is the case for entries without a
        // duration.
        if (item.duration > 0) textView.visible() else textView.gone()
        // The text is set even when the label is hidden, and the duration is raised to at least
        // 1000 first, so a duration of 400 is formatted as 1000.
        textView.text = getFormatTime(SimpleDateFormat("mm:ss"), max(item.duration, 1000))
    }
}
