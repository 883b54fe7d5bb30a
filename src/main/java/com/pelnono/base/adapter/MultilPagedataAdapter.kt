/*
 * Multi-layout adapter base over BasePageDataAdapter for BaseItem rows, where an
 * ItemViewDelegateManager maps each item to a view type and each view type to a layout. Delegates
 * are added through the chainable addItemViewDelegate calls. The payload bind attaches click
 * handlers and then draws the row through bindViewHolder, and no exceptions are caught.
 */
package com.pelnono.base.adapter

import android.view.View
import android.view.ViewGroup
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews

/**
 * 多类型 Adapter基类
 */
abstract class MultilPagedataAdapter<T : BaseItem> : BasePageDataAdapter<T>(0) {

    open var mItemViewDelegateManager = ItemViewDelegateManager<T>()

    override fun getItemViewType(position: Int): Int {
        if (useItemViewDelegateManager()) {
            val item: T? = getItem(position)
            // A null item maps to view type 0.
            if (null == item) {
                return 0
            }
            return mItemViewDelegateManager.getItemViewType(item, position)
        } else {
            return super.getItemViewType(position)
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
        mItemViewDelegateManager.convert(holder, getItem(position)!!, holder.adapterPosition)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The wrapper is attached only when a listener is set at bind time, but it reads
        // getItemClickListener again on each click.
        if (getItemClickListener() != null) {
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    // The item is looked up again at click time for the position captured at bind,
                    // and the !! throws if getItem returns null then.
                    getItemClickListener()?.invoke(holder.itemView, getItem(position)!!, position)
                }
            }.setViews(holder.itemView)
        }
        getItemLongClickListener()?.let { listener ->
            holder.itemView.setOnLongClickListener {
                listener.invoke(holder.itemView, getItem(position)!!, position)
            }
        }
        // Drawing is skipped when getItem returns null; the click handlers above are still
        // attached.
        getItem(position)?.let { bindViewHolder(holder, it, position, payloads) }
    }

    open fun addItemViewDelegate(itemViewDelegate: ItemViewDelegate<T>):MultilPagedataAdapter<T>{
        mItemViewDelegateManager.addDelegate(itemViewDelegate)
        return this
    }

    open fun addItemViewDelegate(viewType: Int, itemViewDelegate: ItemViewDelegate<T>):MultilPagedataAdapter<T>{
        mItemViewDelegateManager.addDelegate(viewType,itemViewDelegate)
        return this
    }
}
