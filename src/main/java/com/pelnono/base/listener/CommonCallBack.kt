/*
 * Declared as a fun interface, so Kotlin callers can pass a no-argument lambda.
 */
package com.pelnono.base.listener

/**
 * 无参回调
 */
fun interface CommonCallBack {
    fun callBack()
}
