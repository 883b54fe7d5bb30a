/*
 * Maps network-layer failures to RuntimeExceptions with short messages and keeps the original as
 * the cause; HttpTimeException and any other type pass through unchanged.
 */
package com.pelnono.componet_transfer.down.exception

import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 把网络层的异常转成 HttpTimeException 以外的可读异常；HttpTimeException 原样返回
 */
object FactoryException {

    @JvmStatic
    fun analysisExcetpion(e: Throwable): Throwable {
        // For example, a Retrofit HttpException with code 404 and message "Not Found" becomes
        // "HTTP 404 Not Found".
        return when (e) {
            is HttpTimeException -> e
            is HttpException -> RuntimeException("HTTP " + e.code() + " " + e.message(), e)
            is ConnectException, is UnknownHostException -> RuntimeException("网络连接失败", e)
            is SocketTimeoutException -> RuntimeException("网络连接超时", e)
            else -> e
        }
    }
}
