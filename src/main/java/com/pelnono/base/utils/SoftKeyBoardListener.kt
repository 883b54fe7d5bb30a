/*
 * keyBoardHide has an empty default, so implementers need only keyBoardShow.
 */
package com.pelnono.base.utils

/**
 * 软键盘显示/隐藏监听
 */
interface SoftKeyBoardListener {
    fun keyBoardShow(height: Int)
    fun keyBoardHide(height: Int) {}
}
