/*
 * Retrofit declarations for the audit endpoints: each call posts a RequestBody and returns an Rx
 * Observable of HttpResult, with request headers defaulting to getAuditApiHeads().
 */
package com.pelnono.audit.repository

import com.pelnono.audit.model.entity.ApplyExEntity
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Kotlin evaluates default arguments per call, so each request reads the current user key; Java
 * callers get no defaults and must pass the header map themselves.
 */
interface Service {

    /**
     * 申请审核，返回审核信息
     */
    @POST("Wheel/applyEx/{md5}")
    fun applyEx(
        @Path("md5") md5:String,
        @Body body: RequestBody,
        @HeaderMap headers:Map<String,String> = getAuditApiHeads()
    ):Observable<HttpResult<ApplyExEntity>>

    /**
     * 申请审核
     */
    @POST("Wheel/apply/{md5}")
    fun applyForWebAudit(
        @Path("md5") md5:String,
        @Body body: RequestBody,
        @HeaderMap headers:Map<String,String> = getAuditApiHeads()
    ):Observable<HttpResult<Boolean>>


    /**
     * 补充审核结果
     */
    @POST("Wheel/supply")
    fun supplyAuditResult(
        @Body body: RequestBody,
        @HeaderMap headers:Map<String,String> = getAuditApiHeads()
    ):Observable<HttpResult<Boolean>>


}
