/*
 * Shows a grid of image cells backed by the caller's string list, with a trailing add cell while
 * fewer than five images are present. Clicks on the add cell and on an image's delete icon go to
 * the OnClickListener given through setClickListener, which must be set before any click happens.
 * The add and remove methods change that shared list and notify the RecyclerView, and getItemList
 * hands back the same list.
 */
package com.pelnono.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.view.IconFontTextView
import com.pelnono.user.R

class ImageAdapter(private val mImageList: MutableList<String>) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
    private var onClickListener: OnClickListener? = null
    private var mContext: Context? = null

    interface OnClickListener {
        fun addImage()
        fun removeImage(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return if (viewType == TYPE_FOOTER_VIEW) {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_add, parent, false), true).apply {
                itemView.setOnClickListener { onClickListener!!.addImage() }
            }
        } else {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false), false).apply {
                // adapterPosition is read when the click happens, so it reflects any insertions
                // and removals made since the holder was created.
                iftvDelete.setOnClickListener { onClickListener!!.removeImage(this.adapterPosition) }
            }
        }
    }
    fun setClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    fun addImaage(position: Int, image: String) {
        mImageList.add(position, image)
        notifyItemRangeChanged(0, mImageList.size)
    }

    fun addImaage(image: String) {
        mImageList.add(image)
        notifyItemRangeChanged(0, mImageList.size)
    }

    fun removeImage(position: Int) {
        mImageList.removeAt(position)
        notifyItemRemoved(position)
        // Going from 5 images to 4 brings the add cell back at the end, so the item count stays 5.
        if (mImageList.size == 4) notifyItemInserted(mImageList.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The add cell has no image to load, and mImageList[position] would be out of range at
        // that position.
        if (mImageList.size < 5 && position == mImageList.size) return
        holder.imageView.loadAvatar(mImageList[position])
    }

    override fun getItemCount(): Int {
        // Three images give four items, with the add cell last; five images give five items and no
        // add cell.
        return if (mImageList.size < 5) mImageList.size + 1 else mImageList.size
    }

    fun getItemList(): List<String> {
        return mImageList
    }

    override fun getItemViewType(position: Int): Int {
        return if (mImageList.size < 5 && position == mImageList.size) TYPE_FOOTER_VIEW else super.getItemViewType(position)
    }

    companion object {
        // View type of the trailing "add image" cell
        private const val TYPE_FOOTER_VIEW = -1
    }
    inner class AddViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    inner class ViewHolder(view: View, isAdd: Boolean) : RecyclerView.ViewHolder(view) {
        lateinit var imageView: ImageView
        lateinit var iftvDelete: IconFontTextView
        init {
            view.layoutParams.apply {
                // Copies the inflated width into the height, which makes each cell square.
                height = view.layoutParams.width
            }
            // The add cell's layout has no image or delete view, so these lateinit fields stay
            // unset for it.
            if (!isAdd) {
                imageView = view.findViewById(R.id.iv_image) as ImageView
                iftvDelete = view.findViewById(R.id.iftv_delete) as IconFontTextView
            }
        }
    }
}
