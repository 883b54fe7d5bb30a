/*
 * Declares the Retrofit endpoints for the drive backend: listing, adding, updating, moving,
 * copying and removing resources, the recycle bin, sharing, image recognition, private spaces and
 * roaming accounts. Each method returns an RxJava Observable of HttpResult carrying the server's
 * payload type, so no request is sent until a caller subscribes. Most calls take a RequestBody
 * built by the caller, so the JSON shape of each request is decided outside this interface. Header
 * maps default to getGouDriveApiHeads(); Kotlin evaluates default arguments on every call, so each
 * request reads the headers fresh.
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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface Service {

    /**
     * 获取指定用户的存储空间
     * @param ownerId 指定用户的ID
     */
    @GET("resources/queryspace/{ownerid}/{sid}")
    fun getQuerySpaceBySid(
        @Path("ownerid") ownerId: Long,
        @Path("sid") sid: String,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<ArrayList<ResourceTable>>>

    @GET("resources/sublist/{ownerid}/{rid}")
    fun getSubList(
        @Path("ownerid") ownerId: Long,
        @Path("rid") rid: String?,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<ArrayList<ResourceTable>>>

    // 创建网盘
    @POST("goudrive/create")
    fun createGouDrive(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<GouDriveModel>>

    /**
     * Unlike the update and move calls that follow, this returns the created ResourceTable, so
     * callers can read back the server's copy of the new resource.
     */
    @POST("resources/add")
    fun addRes(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<ResourceTable>>

    /**
     * Success is reported only as a Boolean inside HttpResult; callers needing the changed
     * resource must fetch it again, for example with getSubList.
     */
    @POST("resources/update")
    fun updateRes(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    /**
     * moveRes and batchMoveRes hit separate paths but share the same signature; which one applies
     * depends only on the body the caller builds.
     */
    @POST("resources/move")
    fun moveRes(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("resources/batchMove")
    fun batchMoveRes(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("resources/batchcopy")
    fun batchCopyRes(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("resources/set/top")
    fun topSettingRes(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("resources/set/name")
    fun setFileName(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("resources/set/size")
    fun setSize(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    /**
     * deleteHard and toTrash take the same kind of body and both return a Boolean, so the endpoint
     * path alone decides which removal is requested.
     */
    @POST("resources/deletehard")
    fun deleteHard(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("resources/toTrash")
    fun toTrash(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("resources/batchtoTrash")
    fun batchToTrash(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>


    /**
     * POST is used for this query, so filter parameters travel in the body rather than the URL.
     */
    @POST("recyclebin/query")
    fun getRecycleBinList(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<ArrayList<RecycleBinModel>>>

    /**
     * The single recover returns a TrashRecoverModel, while batchRecoverTrash returns only a
     * Boolean.
     */
    @POST("recyclebin/recover")
    fun recoverTrash(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<TrashRecoverModel>>

    @POST("recyclebin/batchrecover")
    fun batchRecoverTrash(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("recyclebin/delete")
    fun deleteTrash(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("recyclebin/batchdelete")
    fun batchDeleteTrash(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    @POST("shared/create")
    fun createShare(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<GouDriveShareModel>>

    /**
     * The batch variant still yields one GouDriveShareModel, not a list.
     */
    @POST("shared/batchcreate")
    fun batchCreateShare(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<GouDriveShareModel>>

    /**
     * Headers have no default here and come first, so every caller must build and pass the map
     * explicitly. Retrofit percent-encodes the signature segment because encoded is left false.
     */
    @GET("shared/access/{signature}")
    fun shareAccess(
        @HeaderMap headers: MutableMap<String, String>,
        @Path(value = "signature") signature: String
    ): Observable<HttpResult<ShareDetailModel>>

    @POST("shared/get/{ownerid}")
    fun getShareLogList(
        @Path(value = "ownerid") ownerId: Long,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<ArrayList<GouDriveShareModel>>>

    @POST("shared/setexpired")
    fun setShareExpired(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    /**
     * Combines an ownerid path segment with a body, so the owner and the shares to delete are
     * supplied separately.
     */
    @POST("shared/delete/{ownerid}")
    fun delBatchShare(
        @Path(value = "ownerid") ownerId: Long,
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<Boolean>>

    /**
     * The image-recognition host and port (settings, see getImageRecognitionHeads) go with every
     * call here, and gouDriveApiHeads is not sent.
     * Authorization defaults to App.instance.getUserInfo.key, read at call time; because it comes
     * before body, callers must name body or also pass the key.
     */
    @POST("imagerecognition")
    fun imagerecognition(
        @Header("Authorization") Authorization: String = App.instance.getUserInfo.key,
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getImageRecognitionHeads()
    ): Observable<HttpResult<Any>>

    /**
     * createPrivateSpace and createPrivateSpaceAndBatchMoveRes both return a StoreSpaceModel; they
     * differ only in path and in the body the caller builds.
     */
    @POST("privatespace/create")
    fun createPrivateSpace(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<StoreSpaceModel>>

    //create and batch move
    @POST("privatespace/createbatch")
    fun createPrivateSpaceAndBatchMoveRes(
        @Body body: RequestBody,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<StoreSpaceModel>>

    /**
     * Returns account ids as Long, the same type getRoamingMemberList takes as its account path
     * value.
     */
    @GET("Roaming/accounts")
    fun getRoamingAccountList(
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<ArrayList<Long>>>

    /**
     * accountId fills the {account} segment, and the response lists the FriendRoamingModel entries
     * for that account.
     */
    @GET("Roaming/members/{account}")
    fun getRoamingMemberList(
        @Path(value = "account") accountId: Long,
        @HeaderMap headers: MutableMap<String, String> = getGouDriveApiHeads()
    ): Observable<HttpResult<ArrayList<FriendRoamingModel>>>
}
