/*
 * Declares a Retrofit streaming GET to an absolute URL that sends a RANGE header and returns the
 * body as an RxJava 1 Observable.
 */
package com.pelnono.componet_transfer.down.service

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url
import rx.Observable

/*
 * 文件下载接口
 */
interface HttpDownService {
    @Streaming
    @GET
    fun download(@Header("RANGE") start: String, @Url url: String): Observable<ResponseBody>
}
