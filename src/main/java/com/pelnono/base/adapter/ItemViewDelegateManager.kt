/*
 * Maps view types to ItemViewDelegates. getItemViewType and convert both walk the delegates in
 * ascending viewType order and take the first whose isForViewType is true. So the type chosen and
 * the delegate that binds agree as long as isForViewType answers the same way both times. An item
 * that no delegate claims throws IllegalArgumentException.
 */
package com.pelnono.base.adapter

import androidx.collection.SparseArrayCompat

/**
 * 按 viewType 管理 ItemViewDelegate
 */
class ItemViewDelegateManager<T> {

    private val delegates = SparseArrayCompat<ItemViewDelegate<T>>()

    fun getItemViewDelegateCount(): Int = delegates.size()

    fun addDelegate(delegate: ItemViewDelegate<T>): ItemViewDelegateManager<T> {
        // Takes the lowest free key at or above the current count. With keys 0 and 5 registered,
        // the size is 2 and key 2 is free, so the new type is 2.
        var viewType = delegates.size()
        while (delegates.get(viewType) != null) viewType++
        delegates.put(viewType, delegate)
        return this
    }

    fun addDelegate(viewType: Int, delegate: ItemViewDelegate<T>): ItemViewDelegateManager<T> {
        require(delegates.get(viewType) == null) { "An ItemViewDelegate is already registered for viewType $viewType" }
        delegates.put(viewType, delegate)
        return this
    }

    fun getItemViewType(item: T, position: Int): Int {
        for (i in 0 until delegates.size()) {
            if (delegates.valueAt(i).isForViewType(item, position)) return delegates.keyAt(i)
        }
        throw IllegalArgumentException("No ItemViewDelegate matches the item at position $position")
    }

    fun getItemViewLayoutId(viewType: Int): Int = delegates.get(viewType)!!.getItemViewLayoutId()

    fun convert(holder: ViewHolder, item: T, position: Int) {
        for (i in 0 until delegates.size()) {
            val delegate = delegates.valueAt(i)
            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position)
                return
            }
        }
        throw IllegalArgumentException("No ItemViewDelegate matches the item at position $position")
    }
}
