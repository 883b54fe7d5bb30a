/*
 * Paged RecyclerView adapter base for BaseItem rows with several layouts, where an
 * ItemViewDelegateManager maps items to view types and view types to layouts. Delegates are added
 * through the chainable addItemViewDelegate calls. The payload bind draws each row through
 * bindViewHolder and attaches click and long-click handlers. Exceptions there and in
 * getItemViewType are logged with KLog and swallowed.
 */
package com.pelnono.base.adapter

import android.view.View
import android.view.ViewGroup
import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

/**
 * 多类型分页 Adapter基类
 */
abstract class MultilPagedAdapter<T : BaseItem> : BasePagedAdapter<T>(0) {

    open var mItemViewDelegateManager = ItemViewDelegateManager<T>()

    /**
     * A null item from getItem, or any exception while resolving the type, falls back to view type
     * 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (useItemViewDelegateManager()) {
            try {
                val item: T? = getItem(position)
                if (null == item) {
                    return 0
                }
                mItemViewDelegateManager.getItemViewType(item, position)
            } catch (e: Exception) {
                KLog.json(e.message)
                0
            }
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        setContext(parent.context)
        val layoutId: Int = mItemViewDelegateManager.getItemViewLayoutId(viewType)
        val holder = ViewHolder(getContext(), parent, layoutId)
        return holder
    }

    protected open fun useItemViewDelegateManager(): Boolean {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! throws if getItem returns null at this position.
        mItemViewDelegateManager.convert(holder, getItem(position)!!, holder.adapterPosition)
    }

    /**
     * This overload does not call the two-argument one. Item and position are captured at bind
     * time, so a click reports the item and position the row had when it was last bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        try {
            val item: BaseItem = getItem(position) as BaseItem? ?: return
            bindViewHolder(holder, item as T, position, payloads)
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    getItemClickListener()?.invoke(holder.itemView, item as T, position)
                }
            }.setViews(holder.itemView)

            getItemLongClickListener()?.let { listener ->
                holder.itemView.setOnLongClickListener {
                    listener.invoke(holder.itemView, item as T, position)
                }
            }
        } catch (e: Exception) {
            KLog.json(e.message)
        }
    }

    open fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>):MultilPagedAdapter<T>{
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    open fun addItemViewDelegate(viewType: Int, itemViewDelegate: ItemViewDelegate<T>):MultilPagedAdapter<T>{
        mItemViewDelegateManager.addDelegate(viewType,itemViewDelegate)
        return this
    }


}
