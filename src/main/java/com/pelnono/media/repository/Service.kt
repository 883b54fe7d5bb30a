/*
 * Declares the Retrofit endpoint that posts a code as the raw request body and emits a string
 * HttpResult.
 */
package com.pelnono.media.repository

import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface Service {

        @POST("DeputyAccount/GetAccountByTransfer")
        fun getAccountByTransfer(@Body Code: String): Observable<HttpResult<String>>
}
