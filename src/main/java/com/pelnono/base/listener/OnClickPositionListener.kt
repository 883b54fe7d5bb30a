/*
 * Generic over the item type T, and passes the item together with its position.
 */
package com.pelnono.base.listener

/**
 * 列表条目（某个控件）点击，带条目与位置
 */
interface OnClickPositionListener<T> {
    fun onClickPosition(item: T, position: Int)
}
