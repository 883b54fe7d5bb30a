/*
 * Single-method listener that receives the picked time as a Long.
 */
package com.pelnono.base.listener

/**
 * 选好时间后回调（毫秒时间戳）
 */
interface CallBackForTime {
    fun backTime(time: Long)
}
