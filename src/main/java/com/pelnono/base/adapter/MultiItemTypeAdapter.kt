/*
 * Drives a RecyclerView from a mutable list whose rows can use different layouts, with per-type
 * work handed to an ItemViewDelegateManager. Delegates are registered first through the chainable
 * addItemViewDelegate calls. The manager then maps each item to a view type, each view type to a
 * layout, and binds items in convert. The insert, replace and set methods edit mDatas in place and
 * then send a RecyclerView notification.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

/**
 * mDatas is the live backing list and getItemCount reads its size, so edits made to it from
 * outside need their own notify call.
 */
open class MultiItemTypeAdapter<T : Any>(var mDatas: MutableList<T> = mutableListOf<T>()) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder; being lateinit, reading it before the first
     * holder is created throws.
     */
    lateinit var mContext: Context
    private var itemClickListener: ((view: View, item: T, position: Int) -> Unit)? = null
    private var itemLongClickListener: ((view: View, item: T, position: Int) -> Boolean)? = null

    private val mItemViewDelegateManager = ItemViewDelegateManager<T>()

    fun getItemClickListener() = itemClickListener
    fun setItemClickListener(listener: ((view: View, item: T, position: Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun getItemLongClickListener() = itemLongClickListener
    fun setItemLongClickListener(listener: ((view: View, item: T, position: Int) -> Boolean)?) {
        itemLongClickListener = listener
    }


    /**
     * With no delegates registered, the RecyclerView.Adapter default type 0 is used; otherwise the
     * manager picks a type from the item and its position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (useItemViewDelegateManager()) {
            mItemViewDelegateManager.getItemViewType(mDatas[position], position)
        } else {
            super.getItemViewType(position)
        }
    }

    protected fun useItemViewDelegateManager(): Boolean {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        val layoutId: Int = mItemViewDelegateManager.getItemViewLayoutId(viewType)
        val holder = ViewHolder(parent.context, LayoutInflater.from(mContext).inflate(layoutId, null))
        return holder
    }

    /**
     * The listeners are set again on every bind. They read mDatas at the holder's adapter position
     * at click time.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        itemClickListener?.let { listener ->
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The position is read when the click happens, so inserts or removals after
                    // binding still map the click to the right item; NO_POSITION means the holder
                    // has no current place in the data, and the click is dropped.
                    val pos = holder.adapterPosition
                    if (pos == RecyclerView.NO_POSITION) return
                    listener.invoke(holder.itemView, mDatas[pos], pos)
                }
            }.setViews(holder.itemView)
        }
        itemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                listener.invoke(holder.itemView, mDatas[pos], pos)
            }
        }
        // The item is taken at the bind position, but the delegate receives
        // holder.adapterPosition.
        mItemViewDelegateManager.convert(holder, mDatas[position], holder.adapterPosition)
    }

    fun convert(holder: ViewHolder, t: T) {
        mItemViewDelegateManager.convert(holder, t, holder.adapterPosition)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Casts rather than copies, so callers share the list the adapter reads; the cast holds only
     * while mDatas is an ArrayList.
     */
    fun getDatas(): ArrayList<T> {
        return mDatas as ArrayList<T>
    }


    fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>): MultiItemTypeAdapter<*>{
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    fun addItemViewDelegate(viewType: Int, itemViewDelegate: ItemViewDelegate<T>): MultiItemTypeAdapter<*>{
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate)
        return this
    }


    open fun setDatas(data: List<T>) {
        clearData()
        mDatas.addAll(data)
        notifyDataSetChanged()
    }

    fun insertData(data: T) {
        mDatas.add(data)
        notifyItemInserted(mDatas.size - 1)
    }

    fun insertData(position: Int, data: T) {
        mDatas.add(position, data)
        notifyItemInserted(position)
    }

    /**
     * Appends to the end of mDatas, while the caller supplies the start position reported to
     * RecyclerView.
     */
    fun setDataRangeInserted(data: List<T>, position: Int) {
        mDatas.addAll(data)
        notifyItemRangeInserted(position, data.size)
    }

    /**
     * Replaces the item, then reports it and a range starting at position with count mDatas.size;
     * for example, position 2 in a 5-item list reports start 2, count 5.
     */
    fun setDataRangeChanged( data: T,position: Int) {
        mDatas[position] = data
        notifyItemChanged(position)
        notifyItemRangeChanged(position,mDatas.size)
    }

    /**
     * Appends to the end while reporting one insertion at the given position.
     */
    fun setDataRangeInserted(data: T, position: Int) {
        mDatas.add(data)
        notifyItemRangeInserted(position, 1)
    }
    fun setDataRangeInsertedTop(data: T) {
            // Both branches place data at index 0. The notify call reports one item inserted at
            // 0.
            if (mDatas.isEmpty()) {
                mDatas.add(data)
            } else {
                mDatas.add(0, data)
            }
            notifyItemInserted(0)
    }

    fun clearData() {
        mDatas.clear()
    }


}
