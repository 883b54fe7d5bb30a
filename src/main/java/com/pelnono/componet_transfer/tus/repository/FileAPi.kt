/*
 * Declares the upload endpoints as a Retrofit interface, each returning an Observable of
 * HttpResult. FileAPi exposes them by forwarding every call to a Retrofit-made FileService.
 */
package com.pelnono.componet_transfer.tus.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.componet_transfer.model.UploadCheckEntity
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 上传相关接口
 */
interface FileService {
    /**
     * 上传前检查：body {Name, Hash, Size}；Status 1 已在网盘（Data.Id），3/6 需要上传
     */
    @POST("files/check")
    fun uploadCheck(@Body body: RequestBody): Observable<HttpResult<UploadCheckEntity>>

    /**
     * 上传附属文件（如视频缩略图）：multipart MasterFileId、FileName、PrefixName、Hash、file；Data 为存储的 id
     */
    @POST("files/prefix")
    fun uploadPrefixFile(@Body body: MultipartBody): Observable<HttpResult<String>>
}

/**
 * The delegate is created once, on first access to FileAPi, so App.instance.httpManager must
 * already be injected by then.
 */
object FileAPi : FileService by App.instance.httpManager.retrofit.create(FileService::class.java)
