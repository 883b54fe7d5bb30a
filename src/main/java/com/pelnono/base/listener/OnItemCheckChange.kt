/*
 * Receives the new checked state together with the position of the row it applies to.
 */
package com.pelnono.base.listener

/**
 * 多选列表中某一条的选中状态变化
 */
interface OnItemCheckChange {
    fun onCheckChange(isCheck: Boolean, position: Int)
}
