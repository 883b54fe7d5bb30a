/*
 * Shows the album folders held in AlbumPickMemoryUtil.instance.imageFolders, binding each folder's
 * cover image and a label built from its name and item count.
 */
package com.pelnono.media.adapter

import android.widget.ImageView

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.load
import com.pelnono.media.R
import com.pelnono.media.model.AlbumFolderEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil

class AlbumFoldAdapter :
    BaseNormalAdapter<AlbumFolderEntity>(R.layout.item_album_folder, AlbumPickMemoryUtil.instance.imageFolders) {
    override fun bindViewHolder(holder: ViewHolder, item: AlbumFolderEntity, position: Int) {
        holder.getView<ImageView>(R.id.iv_img_picker_folder_cover)
            .load(item.folderCoverPath!!, R.drawable.image)
        // The label comes from the folder_name_format string resource, filled with the folder name
        // and then its count.
        holder.setText(
            R.id.tv_img_picker_folder_name,
            holder.context.getString(
                R.string.folder_name_format,
                item.folderName,
                item.num
            )
        )
    }

}
