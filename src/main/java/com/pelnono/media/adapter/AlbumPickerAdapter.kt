/*
 * Adds a selection checkbox on top of the album grid cell. The checkbox is hidden while
 * AlbumSelectionConfig is in chop mode, and a checked item shows its position in the selection. On
 * click, isCanChecked validates the new state; if it passes, the item's flag and the shared
 * selection list are updated and itemClickListener is called. A deselection rebinds every row so
 * that the remaining numbers are recomputed.
 */
package com.pelnono.media.adapter

import android.graphics.BitmapFactory
import android.widget.CheckBox

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.media.R
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity

import javax.inject.Inject

class AlbumPickerAdapter @Inject constructor() : AlbumBaseAdapter() {
    override fun bindViewHolder(holder: ViewHolder, item: AlbumEntity, position: Int) {
        super.bindViewHolder(holder, item, position)
        val mCbCheck = holder.getView<CheckBox>(R.id.cb_item_img_picker_check)
        holder.setVisible(
            R.id.cb_item_img_picker_check,
            !AlbumSelectionConfig.instance.isChop
        )
        // Rows are recycled, so the checked state and order number are restored from the item on
        // every bind.
        mCbCheck.isChecked = item.isCheck
        mCbCheck.text = if (mCbCheck.isChecked) AlbumSelectionConfig.instance.getSelectIndex(item)
            else ""
        mCbCheck.setOnClickListener {
            // The CheckBox has already toggled before the listener runs, so isChecked holds the
            // state the user asked for.
            val isCheck: Boolean = mCbCheck.isChecked
            if (isCanChecked(isCheck, mCbCheck, item)) {
                item.isCheck = isCheck
                AlbumSelectionConfig.instance.changeAlbumSelectList(
                    isCheck,
                    item
                )
                //如果选中，显示数字
                if (isCheck) {
                    //选择的list中的位置
                    mCbCheck.text = AlbumSelectionConfig.instance.selectSize.toString()
                } else {
                    mCbCheck.text = ""
                    // Removing a pick shifts the order of later picks, so all rows are rebound to
                    // refresh their numbers.
                    notifyDataSetChanged()
                }

                itemClickListener?.invoke(mCbCheck, item, position)
            }
        }
    }

    /**
     * 是否能被选中
     */
    private fun isCanChecked(
        isCheck: Boolean,
        mCbCheck: CheckBox,
        albumEntity: AlbumEntity
    ): Boolean {
        // The limit applies only to selecting, never to deselecting. When the list is already
        // full, the toggle is undone and a warning naming maxCount is shown.
        if (isCheck && AlbumSelectionConfig.instance.selectAlbumList.size >= AlbumSelectionConfig.instance.maxCount) {
            mCbCheck.isChecked = false
            ToastUtils.warn(
                context.getString(
                    R.string.album_max_tip,
                    AlbumSelectionConfig.instance.maxCount
                )
            )
            return false
        }
        // A non-video pick must decode as a bitmap; if the full-size decode returns null, a second
        // attempt is made at half width and height.
        if (isCheck && !albumEntity.sourcePath.isVideo()) {
            var bitmap = BitmapFactory.decodeFile(albumEntity.sourcePath)
            if (bitmap == null) {
                val options = BitmapFactory.Options()
                options.inSampleSize = 2
                bitmap = BitmapFactory.decodeFile(albumEntity.sourcePath, options)
            }
            // An image that fails both decodes is refused, and its checkbox is reverted to
            // unchecked.
            if (bitmap == null) {
                mCbCheck.isChecked = false
                ToastUtils.warn(context.getString(R.string.album_error_tip))
                return false
            }
        }
        return true
    }
}
