/*
 * Describes one row type: its layout, which items it claims, and how it binds them.
 */
package com.pelnono.base.adapter

/**
 * 多类型列表中一种条目的布局与绑定
 */
interface ItemViewDelegate<T> {
    fun getItemViewLayoutId(): Int
    fun isForViewType(item: T, position: Int): Boolean
    fun convert(holder: ViewHolder, t: T, position: Int)
}
