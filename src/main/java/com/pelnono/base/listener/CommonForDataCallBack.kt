/*
 * Declared as a fun interface, so a Kotlin lambda taking one T implements it.
 */
package com.pelnono.base.listener

/**
 * 带数据的回调
 */
fun interface CommonForDataCallBack<T> {
    fun callBack(data: T)
}
