/*
 * Reports a typed result with an optional method string, or an error message.
 */
package com.pelnono.componet_transfer.listener

interface CommonCallback<T> {


    fun onSuccess(result: T, method: String?)
    fun onError(error: String?)
}
