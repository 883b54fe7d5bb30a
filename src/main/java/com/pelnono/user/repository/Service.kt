/*
 * Declares the user module's remote HTTP API as a Retrofit interface, so Retrofit builds the
 * implementation and no request code lives here. Every method returns an RxJava Observable of
 * HttpResult wrapping a typed payload, and with Retrofit's RxJava adapter each subscription issues
 * its own request. Most calls take a segment that Retrofit places into the relative path. Many
 * also take an Authorization header, whose value is sent exactly as the caller passes it. Bodies
 * arrive already built as RequestBody, so serialization happens before these methods are reached,
 * and the calls share no state.
 */
package com.pelnono.user.repository

import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HttpResult
import com.pelnono.user.db.table.User
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.GetUserRelationshipEntity
import com.pelnono.user.model.entity.AddUserBusiness
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.entity.BaseListEntity
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.model.entity.GetAccountAuthorizationEntity
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.entity.PersonCommon
import com.pelnono.user.model.entity.UserAddresss
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.model.entity.UserEducationsEntity
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.entity.VersionInfo
import com.pelnono.user.model.param.DeviceInfo

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Relative paths without a leading slash resolve against the Retrofit base URL, so they keep any
 * path the base URL carries. The segment value is percent-encoded, so a slash inside it becomes
 * %2F rather than a new path level. In templates such as "{segment}user/..." the value joins
 * "user" inside one path segment, while "{segment}/Login/..." keeps it as its own segment; for
 * example segment "a" gives "auser/Users/GetUserWholeInfo" but "a/Login/Login". Endpoints under
 * root/ and contacts/ take no segment, and upload takes only a uptype query and a file part.
 */
interface Service {

    /**
     * 账号注册接口
     */
    @POST("{segment}/Login/RegisterUser")
    fun registerUser(
        @Path("segment") segment: String,
        @Body body: RequestBody
    ): Observable<HttpResult<UserWholeInfoEntity>>

    /**
     * 账号登录接口
     */
    @POST("{segment}/Login/Login")
    fun login(
        @Path("segment") segment: String,
        @Body body: RequestBody
    ): Observable<HttpResult<UserLoginEntity>>

    /**
     * Posts the SMS code check to the Login group with the caller-built body. Like registerUser,
     * login, checkAccount and sendSmsCode, it sends no Authorization header, so it needs no token
     * to be called. Its payload is a Boolean, while sendSmsCode, which requests a code, returns a
     * String, so the two results need separate handling.
     */
    @POST("{segment}/Login/VerifySmsCode")
    fun verifySmsCode(
        @Path("segment") segment: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * 退出账户接口
     */
    @POST("{segment}/Login/LoginOut")
    fun loginout(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<Boolean>>

    /**
     * 1:查询字典接口的数据
     */
    @GET("root/Dictionaries/GetList")
    fun getDictionaries(): Observable<HttpResult<ArrayList<DictionarieInfo>>>

    /**
     * 登录页面调用
     * 2:判断用户账号是否已注册
     */
    @POST("{segment}/Account/CheckAccount")
    fun checkAccount(
        @Path("segment") segment: String,
        @Body body: RequestBody
    ): Observable<HttpResult<LoginCheckEntity>>

    /**
     * 邀请用户
     * */
    @POST("{segment}/Invite/InviteUser")
    fun inviteUser(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Long>>

    /**
     * 注册登录页面调用
     * 3:获取手机短信验证码接口
     */
    @POST("{segment}/Login/sendSmsCode")
    fun sendSmsCode(
        @Path("segment") segment: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /**
     * 文件上传统一接口
     */
    @Multipart
    @POST("Upload/UploadImg")
    fun upload(
        @Query("uptype") uptype: Int,
        @Part file: MultipartBody.Part
    ): Observable<HttpResult<String>>

    /**
     * 获取用户详细信息
     */
    @GET("{segment}user/Users/GetUserWholeInfo")
    fun getUserWholeInfo(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<GetUserInfoEntity>>

    /**
     * 设置用户备注
     */
    @PUT("{segment}contacts/Friend/SetRemark")
    fun setRemark(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * 根据二维码获取用户信息
     */
    @POST("{segment}user/Users/GetUserInfoByQrCode")
    fun getUserInfoByQrCode(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<GetUserInfo>>

    /**
     * 修改用户信息
     */
    @PUT("{segment}user/Users/UpdateUser")
    fun updateUser(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * Sends a PUT to UpdateVirtualUser with the caller's body and Authorization header. It differs
     * from updateUser in endpoint and payload type: here HttpResult wraps a String instead of a
     * Boolean, so one response handler cannot serve both without mapping. The segment is joined
     * straight onto "user", as in the other user/Users calls, so segment "s" yields
     * "suser/Users/UpdateVirtualUser".
     */
    @PUT("{segment}user/Users/UpdateVirtualUser")
    fun updateVirtualUser(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /*
    * 关注好友
    */
    @POST("{segment}contacts/UserCollection/Add/{id}")
    fun followFriend(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /*
    * 取消关注好友
    */
    @POST("{segment}contacts/UserCollection/Remove/{id}")
    fun removeConcerns(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /*
    * 添加用户邮箱
    */
    @POST("{segment}user/UserEmail/AddUserEmail")
    fun addUserEmail(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<PersonCommon>>

    /*
    * 修改用户邮箱
    */
    @PUT("{segment}user/UserEmail/ModifyUserEmail")
    fun modifyUserEmail(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /*
    * 删除用户邮箱
    */
    @DELETE("{segment}user/UserEmail/DeleteUserEmail/{id}")
    fun deleteUserEmail(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /*
    * 发送邮箱验证码
    */
    @POST("{segment}user/UserEmail/SendEmailCode")
    fun sendEmailCode(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /*
    * 添加用户手机号
    */
    @POST("{segment}user/UserMobile/addUserMobile")
    fun addUserMobile(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<PersonCommon>>

    /*
    * 删除用户手机号
    */
    @DELETE("{segment}user/UserMobile/DeleteUserMobile/{id}")
    fun deleteUserMobile(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /*
   * 添加用户教育信息
   */
    @POST("{segment}user/UserEducation/AddUserEducation")
    fun addUserEducation(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<UserEducationsEntity>>

    /*
* 修改用户教育信息
*/
    @PUT("{segment}user/UserEducation/ModifyUserEducation")
    fun modifyUserEducation(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<UserEducationsEntity>>

    /*
   * 删除用户教育信息
   */
    @DELETE("{segment}user/UserEducation/DeleteUserEducation/{id}")
    fun deleteUserEducation(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<String>>

    /*
    * 添加用户职业信息
    */
    @POST("{segment}user/UserBusiness/AddUserBusiness")
    fun addUserBusiness(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<AddUserBusiness>>

    /*
  * 修改用户职业信息
  */
    @PUT("{segment}user/UserBusiness/ModifyUserBusiness")
    fun modifyUserBusiness(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<AddUserBusiness>>

    /*
* 删除用户职业信息
*/
    @DELETE("{segment}user/UserBusiness/DeleteUserBusiness/{id}")
    fun deleteUserBusiness(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /*
   * 获取版本升级信息
   */
    @POST("root/AppAbout/GetLastVersion")
    fun getLastVersion(
        @Body body: RequestBody
    ): Observable<HttpResult<VersionInfo>>

    /*
   * 新增用户地址信息
   */
    @POST("{segment}user/UserAddress/AddUserAddress")
    fun addUserAddress(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<UserAddresss>>

    /*
 * 删除用用户地址信息
 */
    @DELETE("{segment}user/UserAddress/DeleteUserAddress/{id}")
    fun deleteUserAddress(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /*
   * 找回安全密码
   */

    @POST("{segment}/Account/ForgetSecurityPassword")
    fun forgetSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<UserLoginEntity>>

    /*
   * 更改安全密码
   */

    @POST("{segment}/Account/ChangeSecurityPassword")
    fun changeSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /*
   * 更改安全密码开关
   */

    @POST("{segment}/Account/ChangeSecurityPasswordStatus")
    fun changeSecurityPasswordStatus(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /*
   * 设置安全密码
   */

    @POST("{segment}/Account/SetSecurityPassword")
    fun setSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /*
   * 验证安全密码
   */

    @POST("{segment}/Account/ValidationSecurityPassword")
    fun validationSecurityPassword(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /*
   * 修改狗号
   */

    @POST("{segment}/Account/ChangeHgNumber")
    fun changeHgNumber(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Query("hgNumber") hgNumber: String
    ): Observable<HttpResult<String>>

    /*
   * 用户登录信息管理
   */
    @GET("{segment}/Device/GetDevicedList")
    fun getDeviceList(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String
    )
            : Observable<HttpResult<ArrayList<DeviceInfo>>>

    /*
   * 用户登录信息备注设置
   */
    @POST("{segment}/Device/ModifyTitle")
    fun modifyTitle(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>


    /*
   * 用户登录信息删除
   */
    @POST("{segment}/Device/DeleteDevicedById/{id}")
    fun deleteDeviceById(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    /*
   * 获取信用名单
   */
    @GET("{segment}/AccountAuthorization/Get")
    fun getAccountAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<MutableList<GetAccountAuthorizationEntity>>>


    /*
   * 添加吐槽、建议
   */
    @POST("root/Complaint/Add")
    fun addComplaint(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /*
 * 获取吐槽、建议列表
 */
    @POST("root/Complaint/Get")
    fun getComplaint(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<BaseListEntity<FeedBackInfoEntity>>>


    /*
  * 添加建议、吐槽、二维码
  */
    @POST("root/Feedback/Add")
    fun addFeedback(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    /*
* 获取名片信息
*/
    @POST("{segment}user/UserVisitCar/GetUserVisitCard/{userId}")
    fun getUserVisitCard(
        @Path("segment") segment: String, @Header("Authorization") authorization: String,
        @Body body: RequestBody, @Path("userId") userId: Long

    ): Observable<HttpResult<GetUserVisitCardNew>>

    /*
  * 获取建议、吐槽列表
  */
    @POST("root/Feedback/Get")
    fun getFeedback(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<BaseListEntity<FeedBackInfoEntity>>>

    /*
   * 申请注销用户
   */
    @POST("{segment}/Account/ApplyCancellation")
    fun accountCancellationAccount(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /*
* 根据用户id查询用户信息
*/
    @POST("{segment}user/Users/GetUserByIds")
    fun getUserByIds(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<ArrayList<User>>>


    /*
   * 根据手机通讯录获取的手机号查询平台用户
   */
    @POST("{segment}user/Users/GetUserByMobiles")
    fun getUserByMobiles(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<ArrayList<AddressBooksAccount>>>

    /**
     * 根据关键字 搜索用户
     */
    @GET("{segment}user/Users/GetUserByKey/{key}")
    fun getUserByKey(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("key") key: String
    ): Observable<HttpResult<GetUserByKey>>

    //获取用户好友关系信息
    @GET("contacts/Friend/GetUserRelationship")
    fun getUserRelationship(@Header("Authorization") authorization: String): Observable<HttpResult<GetUserRelationshipEntity>>

    /**
     *  实名认证
     */
    @POST("{segment}user/UserIdentity/IdentVerification")
    fun identVerification(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<String>>

    //添加用户关系信息
    @POST("contacts/Friend/AddUserRelationship")
    fun addUserRelationship(
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    //删除用户关系信息
    @HTTP(method = "DELETE", path = "contacts/Friend/DeleteUserRelationship/{userId}", hasBody = false)
    fun deleteUserRelationship(
        @Header("Authorization") authorization: String,
        @Path("userId") userId: Long
    ): Observable<HttpResult<Any>>

    /**
     * 设置群头像
     */
    @POST("{segment}im/Groups/{groupid}/Avatar")
    fun setAvatar(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("groupid") groupid: Long,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * 设置群名字
     */
    @POST("{segment}im/Groups/{groupid}/Name")
    fun setName(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("groupid") groupid: Long,
        @Body body: RequestBody
    ): Observable<HttpResult<Boolean>>

    /**
     * Posts a new entry to the Authorization group and gets it back as UserAuthEntity, the same
     * type that getAuthorization lists. This call, getAuthorization and delAuthorization use
     * "{segment}/Authorization/...", which is separate from the
     * "{segment}/AccountAuthorization/..." paths of getAccountAuthorization and
     * delAccountAuthorization. The two groups return different entity types and are not
     * interchangeable. The RequestBody is passed through untouched, so the caller fixes its
     * content type and encoding.
     */
    @POST("{segment}/Authorization/AddAuthorization")
    fun addAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body body: RequestBody
    ): Observable<HttpResult<UserAuthEntity>>

    /**
     * Fetches the Authorization entries as an ArrayList of UserAuthEntity. As a GET without query
     * parameters, the request carries only the segment in the path and the Authorization header.
     * Any selection among the returned entries therefore happens on the caller's side after the
     * response arrives.
     */
    @GET("{segment}/Authorization/GetAuthorization")
    fun getAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String
    ): Observable<HttpResult<ArrayList<UserAuthEntity>>>

    @DELETE("{segment}/Authorization/{id}/DeleteAuthorization")
    fun delAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<Boolean>>

    @POST("{segment}user/Users/{id}/AddQRCode")
    fun addQrCodeById(
        @Path("segment") segment: String, @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Observable<HttpResult<String>>

    @HTTP(
        method = "DELETE",
        path = "{segment}/AccountAuthorization/Delete",
        hasBody = true
    )
    /**
     * Sends the caller-built body with a DELETE to AccountAuthorization/Delete, the same group
     * that getAccountAuthorization reads as GetAccountAuthorizationEntity items. The body takes
     * the place of the path id used by most other delete calls, so the caller fully decides what
     * it contains. The payload comes back as a String, not the Boolean that most deletes here
     * return.
     */
    fun delAccountAuthorization(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String,
        @Body request: RequestBody
    ): Observable<HttpResult<String>>
}
