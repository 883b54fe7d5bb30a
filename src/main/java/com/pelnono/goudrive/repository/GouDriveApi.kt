/*
 * Exposes the drive's HTTP endpoints as a singleton that forwards every call of the Service
 * interface, one to one, to a Retrofit-generated implementation. Callers pass request bodies, ids
 * and a header map, and each method hands them on unchanged. Each method returns the delegate's
 * Observable of HttpResult without subscribing to it, mapping it or catching its errors. The only
 * state is the one delegate, which is built when the object is first touched.
 */
package com.pelnono.goudrive.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.FriendRoamingModel
import com.pelnono.goudrive.model.GouDriveModel
import com.pelnono.goudrive.model.GouDriveShareModel
import com.pelnono.goudrive.model.RecycleBinModel
import com.pelnono.goudrive.model.ShareDetailModel
import com.pelnono.goudrive.model.StoreSpaceModel
import com.pelnono.goudrive.model.TrashRecoverModel

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Headers

/**
 * As a Kotlin object this is initialized on first access, so App.instance and its httpManager must
 * already be set up before any GouDriveApi member is used. A failure there surfaces as an
 * initialization error at that first call.
 */
object GouDriveApi : Service {

    /**
     * Retrofit builds this proxy from the annotations on Service. With the RxJava call adapter
     * that the Observable return types require, no request is sent until the returned Observable
     * is subscribed, and each subscription sends a new request.
     */
    private val delegate: Service = App.instance
            .httpManager
            .retrofit
            .create(Service::class.java)

    /**
     * The return type here and on deleteHard is inferred from the delegate, so changing it in
     * Service silently changes these signatures too, unlike the explicitly typed methods below.
     */
    override fun addRes(body: RequestBody, headers: MutableMap<String, String>) = delegate.addRes(body, headers)

    override fun deleteHard(body: RequestBody, headers: MutableMap<String, String>) = delegate.deleteHard(body, headers)

    override fun toTrash(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.toTrash(body, headers)

    override fun updateRes(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.updateRes(body, headers)

    /**
     * rid may be null and is forwarded unchanged, so how a null value is handled is left to the
     * annotation on Service.
     */
    override fun getSubList(ownerId: Long, rid: String?, headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResourceTable>>> = delegate.getSubList(ownerId, rid, headers)

    override fun setSize(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.setSize(body, headers)

    override fun setFileName(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.setFileName(body, headers)

    override fun moveRes(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.moveRes(body, headers)

    override fun createGouDrive(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<GouDriveModel>> = delegate.createGouDrive(body, headers)

    override fun createShare(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<GouDriveShareModel>> = delegate.createShare(body, headers)

    /**
     * The argument order differs here: the header map comes before signature, the reverse of every
     * other method. It must match Service.
     */
    override fun shareAccess(headers: MutableMap<String, String>, signature: String): Observable<HttpResult<ShareDetailModel>> = delegate.shareAccess(headers, signature)

    override fun getShareLogList(ownerId: Long, headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GouDriveShareModel>>> = delegate.getShareLogList(ownerId, headers)

    /**
     * This is the only method here that takes an ownerId as a separate argument beside a request
     * body, and both are forwarded as given.
     */
    override fun delBatchShare(ownerId: Long, body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.delBatchShare(ownerId, body, headers)

    override fun setShareExpired(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.setShareExpired(body, headers)

    override fun recoverTrash(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<TrashRecoverModel>> = delegate.recoverTrash(body, headers)

    override fun topSettingRes(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.topSettingRes(body, headers)

    override fun getQuerySpaceBySid(ownerId: Long, sid: String, headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<ResourceTable>>> = delegate.getQuerySpaceBySid(ownerId, sid, headers)

    override fun batchMoveRes(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.batchMoveRes(body, headers)

    override fun getRecycleBinList(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<RecycleBinModel>>> = delegate.getRecycleBinList(body, headers)

    override fun batchDeleteTrash(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.batchDeleteTrash(body, headers)

    override fun batchRecoverTrash(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.batchRecoverTrash(body, headers)

    override fun deleteTrash(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.deleteTrash(body, headers)

    override fun getRoamingAccountList(headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<Long>>> = delegate.getRoamingAccountList(headers)

    override fun getRoamingMemberList(accountId: Long, headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<FriendRoamingModel>>> = delegate.getRoamingMemberList(accountId, headers)


    override fun batchToTrash(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.batchToTrash(body, headers)

    override fun batchCopyRes(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Boolean>> = delegate.batchCopyRes(body, headers)

    override fun createPrivateSpace(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<StoreSpaceModel>> = delegate.createPrivateSpace(body, headers)

    override fun createPrivateSpaceAndBatchMoveRes(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<StoreSpaceModel>> = delegate.createPrivateSpaceAndBatchMoveRes(body, headers)

    /**
     * The authorization value is its own argument apart from the header map, so the caller
     * supplies both. Each is forwarded exactly as given.
     */
    override fun imagerecognition(authorization: String, body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<Any>> = delegate.imagerecognition(authorization, body, headers)

    override fun batchCreateShare(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<GouDriveShareModel>> = delegate.batchCreateShare(body, headers)
}
