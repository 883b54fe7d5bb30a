/*
 * Forwards every Service call to a Retrofit implementation built from the app's shared HTTP
 * manager, so callers can use Api directly.
 */
package com.pelnono.media.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable

public object Api :Service {
    private val delegate: Service = App.instance.httpManager.retrofit.create(Service::class.java)
    override fun getAccountByTransfer(Code: String): Observable<HttpResult<String>> {
        return delegate.getAccountByTransfer(Code)
    }
}
