/*
 * Base for paged RecyclerView lists: one layout is inflated for every row into the shared
 * ViewHolder. On each bind, the optional click and long-click lambdas are attached, then the item
 * goes to the subclass's bindViewHolder. Rows are matched by BaseItem.i and compared with equals
 * when the list is diffed. The context is captured from the parent when a holder is created.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

/**
 * 分页列表 Adapter 基类（Paging），条目以 BaseItem.i 区分
 */
abstract class BasePagedAdapter<T : BaseItem>(private val layoutId: Int) :
    PagedListAdapter<T, ViewHolder>(diffCallback<T>()) {

    private var mContext: Context? = null
    private var itemClickListener: ((View, T, Int) -> Unit)? = null
    private var itemLongClickListener: ((View, T, Int) -> Boolean)? = null

    fun setContext(context: Context) {
        mContext = context
    }

    /**
     * Throws NullPointerException if called before setContext or the first onCreateViewHolder.
     */
    fun getContext(): Context = mContext!!

    fun getItemClickListener() = itemClickListener
    fun setItemClickListener(listener: ((View, T, Int) -> Unit)?) {
        itemClickListener = listener
    }

    fun getItemLongClickListener() = itemLongClickListener
    fun setItemLongClickListener(listener: ((View, T, Int) -> Boolean)?) {
        itemLongClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        setContext(parent.context)
        return ViewHolder(getContext(), parent, layoutId)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem gives null for a placeholder that is not yet loaded; that row is left unbound.
        val item = getItem(position) ?: return
        // The lambda captures this item and position, so a click reports the values from the
        // latest bind.
        itemClickListener?.let { listener ->
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    listener.invoke(holder.itemView, item, position)
                }
            }.setViews(holder.itemView)
        }
        itemLongClickListener?.let { listener ->
            holder.itemView.setOnLongClickListener { listener.invoke(holder.itemView, item, position) }
        }
        bindViewHolder(holder, item, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind, which the base adapter routes to the
        // two-argument overload with its listener wiring. With payloads, only the subclass's
        // payload overload runs and listeners stay as they were.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val item = getItem(position) ?: return
        bindViewHolder(holder, item, position, payloads)
    }

    /**
     * 重绘 position 处的条目（条目内容已在原处修改）
     */
    fun changeItem(position: Int) {
        notifyItemChanged(position)
    }

    abstract fun bindViewHolder(holder: ViewHolder, item: T, position: Int)

    open fun bindViewHolder(holder: ViewHolder, item: T, position: Int, payloads: MutableList<Any>) {
        bindViewHolder(holder, item, position)
    }
}

internal fun <T : BaseItem> diffCallback() = object : DiffUtil.ItemCallback<T>() {
    // Equal i values mark the same row; for example, old and new items with i = 7 are one row, and
    // equals then decides whether it is redrawn.
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.i == newItem.i

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
