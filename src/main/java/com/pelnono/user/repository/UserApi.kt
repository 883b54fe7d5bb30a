/*
 * Exposes the user service's remote calls as one shared object that forwards each call, with the
 * same arguments in the same order, to a Retrofit-generated implementation of Service. Its only
 * state is that delegate. The delegate is built once, when the object is first used, so every
 * caller shares one generated client and whatever Retrofit setup the app's httpManager holds. Each
 * method returns the delegate's Observable as it is, with no subscribing, mapping, retry or error
 * handling, so callers choose the threading and read HttpResult themselves. The parameter
 * annotations repeated on these overrides are not what Retrofit reads, because Retrofit builds
 * requests from the annotations declared on Service.
 */
package com.pelnono.user.repository

import com.pelnono.base.App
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
import retrofit2.http.Header
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Because the object implements Service, code typed against Service can take it in place of the
 * raw proxy. Any new abstract method on Service has to be forwarded here as well, or this object
 * stops compiling.
 */
object UserApi : Service {

    /**
     * This runs during object initialization, so App.instance and its httpManager.retrofit must be
     * ready the first time anything touches UserApi. An exception here fails JVM class
     * initialization, and every later access to UserApi fails as well.
     */
    private val delegate: Service =
        App.instance.httpManager.retrofit.create(Service::class.java)

    /**
     * 修改安全密码状态
     */
    override fun changeSecurityPasswordStatus(
        @Path("segment") segment: String,
        @Header("Authorization") authorization: String, body: RequestBody
    ): Observable<HttpResult<String>> {
        // The arguments pass straight through. No prefix or scheme is added to authorization, so
        // callers must supply the complete header value.
        return delegate.changeSecurityPasswordStatus(segment, authorization, body)
    }
/**
 * 判断手机号是否已经注册
 */
override fun checkAccount(
@Path("segment") segment: String, body: RequestBody
): Observable<HttpResult<LoginCheckEntity>> {
    // Like sendSmsCode, verifySmsCode, login and registerUser, this takes only segment and body,
    // with no Authorization argument at all.
    return delegate.checkAccount(segment, body)
}

/**
 * 发送短信验证码
 */
override fun sendSmsCode(
@Path("segment") segment: String, body: RequestBody
): Observable<HttpResult<String>> {
    return delegate.sendSmsCode(segment, body)
}

/**
 * 验证短信码
 */
override fun verifySmsCode(
@Path("segment") segment: String, body: RequestBody
): Observable<HttpResult<Boolean>> {
    // The Boolean only reaches the caller inside HttpResult. Whether a code is accepted is decided
    // by the server, not checked here.
    return delegate.verifySmsCode(segment, body)
}

/**
 * 重置忘记密码
 */
override fun forgetSecurityPassword(
@Path("segment") segment: String,
@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<UserLoginEntity>> {
    // The result is a UserLoginEntity rather than a plain status string. Nothing here stores it,
    // so any session update belongs to the caller.
    return delegate.forgetSecurityPassword(segment, authorization, body)
}

/**
 * //校验安全密码
 */
override fun validationSecurityPassword(
@Path("segment") segment: String,
@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<String>> {
    // This method and the other security-password calls share one shape: segment, then the header
    // value, then the body, all forwarded unchanged.
    return delegate.validationSecurityPassword(segment, authorization, body)
}

/**
 * //账号注销申请
 */
override fun accountCancellationAccount(
@Path("segment") segment: String,
@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<Boolean>> {
    // The Boolean result is only what the server reports. This wrapper keeps no local account
    // state to clear.
    return delegate.accountCancellationAccount(segment, authorization, body)
}

/**
 * 修改设备名称
 */
override fun modifyTitle(
@Path("segment") segment: String,
@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<String>> {
    return delegate.modifyTitle(segment, authorization, body)
}

/**
 * ////设置安全密码
 */
override fun setSecurityPassword(
@Path("segment") segment: String,
@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<String>> {
    return delegate.setSecurityPassword(segment, authorization, body)
}

/**
 * //修改安全密码
 */
override fun changeSecurityPassword(
@Path("segment") segment: String,
@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<String>> {
    return delegate.changeSecurityPassword(segment, authorization, body)
}

/**
 * //修改用户工作经历
 */
override fun modifyUserBusiness(
@Path("segment") segment: String,
@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<AddUserBusiness>> {
    // modifyUserBusiness and addUserBusiness both return AddUserBusiness, so both edit paths yield
    // the same entity type.
    return delegate.modifyUserBusiness(segment, authorization, body)
}

/**
 * ////修改用户教育信息
 */
override fun modifyUserEducation(
@Path("segment") segment: String,
@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<UserEducationsEntity>> {
    return delegate.modifyUserEducation(segment, authorization, body)
}

/**
 * //修改用户邮箱
 */
override fun modifyUserEmail(
@Path("segment") segment: String,
@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<Boolean>> {
    // Unlike addUserEmail, which returns PersonCommon, modifying an email returns only a Boolean.
    return delegate.modifyUserEmail(segment, authorization, body)
}

/**
 * 登录
 */
override fun login(
@Path("segment") segment: String,body: RequestBody
): Observable<HttpResult<UserLoginEntity>> {
    // The request body carries the credentials as the caller built them. The returned
    // UserLoginEntity is not cached or persisted by this object.
    return delegate.login(segment, body)
}

/**
 * 退出登录
 */
override fun loginout(
@Path("segment") segment: String,
@Header("Authorization") authorization: String
): Observable<HttpResult<Boolean>> {
    // loginout sends only the path segment and the header, with no body.
    return delegate.loginout(segment, authorization)
}

/**
 * 获取授权
 */
override fun getAuthorization(
@Path("segment") segment: String,
@Header("Authorization") authorization: String
): Observable<HttpResult<ArrayList<UserAuthEntity>>> {
    // The list comes back typed as ArrayList, while getAccountAuthorization returns a MutableList.
    // These are two separate endpoints with separate entity types.
    return delegate.getAuthorization(segment, authorization)
}
/**
 * 添加授权
 */
override fun addAuthorization(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<UserAuthEntity>> {
    return delegate.addAuthorization(segment, authorization, body)
}
/**
 * //身份验证
 */
override fun identVerification(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<String>> {
    return delegate.identVerification(segment, authorization, body)
}

/**
 * //获取账号授权
 */
override fun getAccountAuthorization(
@Path("segment") segment: String,
@Header("Authorization") authorization: String
): Observable<HttpResult<MutableList<GetAccountAuthorizationEntity>>> {
    // This call has no body; the account whose authorizations are listed is identified only by
    // segment and the header value.
    return delegate.getAccountAuthorization(segment, authorization)
}
/**
 * //删除账号授权
 */
override fun delAccountAuthorization(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<String>> {
    // Deleting an account authorization sends a body. delAuthorization, by contrast, identifies
    // its target by a Long id.
    return delegate.delAccountAuthorization(segment, authorization, body)
}
/**
 * 删除授权
 */
override fun delAuthorization(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
@Path("id") id: Long
): Observable<HttpResult<Boolean>> {
    // In every delete-by-id method here, id is the third argument, after the header. For example,
    // delAuthorization(s, token, 7L) forwards 7 unchanged.
    return delegate.delAuthorization(segment, authorization, id)
}
/**
 * ////添加用户地址
 */
override fun addUserAddress(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<UserAddresss>> {
    return delegate.addUserAddress(segment, authorization, body)
}

/**
 * 删除用户地址
 */
override fun deleteUserAddress(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
@Path("id") id: Long
): Observable<HttpResult<Boolean>> {
    return delegate.deleteUserAddress(segment, authorization, id)
}

/**
 * //添加用户工作经历
 */
override fun addUserBusiness(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<AddUserBusiness>> {
    return delegate.addUserBusiness(segment, authorization, body)
}
/**
 *添加用户教育信息
 */
override fun addUserEducation(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<UserEducationsEntity>> {
    return delegate.addUserEducation(segment, authorization, body)
}

/**
 * 删除用户教育信息
 */
override fun deleteUserEducation(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
@Path("id") id: Long
): Observable<HttpResult<String>> {
    // This delete returns HttpResult<String>, while the other delete-by-id calls return
    // HttpResult<Boolean>. Callers should not read their payloads the same way.
    return delegate.deleteUserEducation(segment, authorization, id)
}

/**
 * 添加用户邮箱
 */
override fun addUserEmail(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<PersonCommon>> {
    // addUserEmail and addUserMobile both return PersonCommon, one shared entity type for both
    // contact kinds.
    return delegate.addUserEmail(segment, authorization, body)
}
/**
 *  添加用户电话
 */
override fun addUserMobile(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<PersonCommon>> {
    return delegate.addUserMobile(segment, authorization, body)
}
/**
 * 删除用户电话
 */
override fun deleteUserMobile(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
@Path("id") id: Long
): Observable<HttpResult<Boolean>> {
    return delegate.deleteUserMobile(segment, authorization, id)
}
/**
 * 删除用户邮箱
 */
override fun deleteUserEmail(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
@Path("id") id: Long
): Observable<HttpResult<Boolean>> {
    return delegate.deleteUserEmail(segment, authorization, id)
}
/**
 * 删除用户工作经历
 */
override fun deleteUserBusiness(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
@Path("id") id: Long
): Observable<HttpResult<Boolean>> {
    return delegate.deleteUserBusiness(segment, authorization, id)
}

/**
 * 设备列表
 */
override fun getDeviceList(
@Path("segment") segment: String,
@Header("Authorization") authorization: String
): Observable<HttpResult<ArrayList<DeviceInfo>>> {
    // The device list has no body. The ids in the returned DeviceInfo entries are presumably what
    // deleteDeviceById expects, but nothing here links the two calls.
    return delegate.getDeviceList(segment, authorization)
}

/**
 * //更新
 */
override fun updateUser(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<Boolean>> {
    return delegate.updateUser(segment, authorization, body)
}

/**
 * 删除设备
 */
override fun deleteDeviceById(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
@Path("id") id: Long
): Observable<HttpResult<Boolean>> {
    return delegate.deleteDeviceById(segment, authorization, id)
}

/**
 * 获取用户信息
 */
override fun getUserWholeInfo(
@Path("segment") segment: String,
@Header("Authorization") authorization: String
): Observable<HttpResult<GetUserInfoEntity>> {
    // Despite the method name, the payload type is GetUserInfoEntity, not UserWholeInfoEntity,
    // which registerUser returns.
    return delegate.getUserWholeInfo(segment, authorization)
}
/**
 * //修改虚拟用户
 */
override fun updateVirtualUser(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<String>> {
    return delegate.updateVirtualUser(segment, authorization, body)
}
/**
 * //设置群名称
 */
override fun setName(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
@Path("groupid") groupid: Long,
body: RequestBody
): Observable<HttpResult<Boolean>> {
    // groupid comes before body here and in setAvatar. The arguments are positional, so this order
    // must match Service's parameter order.
    return delegate.setName(segment, authorization, groupid, body)
}

/**
 * //设置群头像
 */
override fun setAvatar(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
@Path("groupid") groupid: Long,
body: RequestBody
): Observable<HttpResult<Boolean>> {
    return delegate.setAvatar(segment, authorization, groupid, body)
}

/**
 * 设置好友备注
 */
override fun setRemark(
@Path("segment") segment: String,
@Header("Authorization") authorization: String,
body: RequestBody
): Observable<HttpResult<Boolean>> {
    // Unlike setName and setAvatar, setRemark takes no id argument; any target id must travel in
    // the body.
    return delegate.setRemark(segment, authorization, body)
}

/**
 * 关注好友
 * @param id 好友id。
 */
override fun followFriend(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String,
    @Path("id") id: Long
): Observable<HttpResult<Boolean>> {
    // followFriend takes a friend id, while removeConcerns takes the id of the follow entry. The
    // two ids are not interchangeable.
    return delegate.followFriend(segment, authorization, id)
}

/**
 * 删除关注
 * @param id 关注id
 */
override fun removeConcerns(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String,
    @Path("id") id: Long
): Observable<HttpResult<Boolean>> {
    return delegate.removeConcerns(segment, authorization, id)
}

/**
 * //注册用户
 */
override fun registerUser(
    @Path("segment") segment: String,
    body: RequestBody
): Observable<HttpResult<UserWholeInfoEntity>> {
    return delegate.registerUser(segment, body)
}

/**
 * 用户通讯录注册
 */
override fun getUserByMobiles(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String,
    body: RequestBody
): Observable<HttpResult<ArrayList<AddressBooksAccount>>> {
    // The mobiles are whatever the caller encoded in the body. The result is one
    // AddressBooksAccount per entry the server returns, not necessarily one per number sent.
    return delegate.getUserByMobiles(segment, authorization, body)
}

/**
 * 添加二维码
 */
override fun addQrCodeById(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String, @Path("id") id: Long
): Observable<HttpResult<String>> {
    // The id is forwarded as a Long, and the String payload is returned untouched.
    return delegate.addQrCodeById(segment, authorization, id)
}

/**
 * 根据Key获取用户
 */
override fun getUserByKey(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String, @Path("key") key: String
): Observable<HttpResult<GetUserByKey>> {
    // The key is a String path value. The caller must supply it in whatever form Service's path
    // parameter expects.
    return delegate.getUserByKey(segment, authorization, key)
}

/**
 * 更换好医号
 */
override fun changeHgNumber(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String,
    @Query("hgNumber") hgNumber: String
): Observable<HttpResult<String>> {
    // hgNumber is forwarded exactly as given, with no trimming or format check in this wrapper.
    return delegate.changeHgNumber(segment, authorization, hgNumber)
}


/**
 * 根据二维码获取用户信息
 */
override fun getUserInfoByQrCode(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String,
    body: RequestBody
): Observable<HttpResult<GetUserInfo>> {
    return delegate.getUserInfoByQrCode(segment, authorization, body)
}

/**
 * 获取用户名片
 */
override fun getUserVisitCard(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String, @Body body: RequestBody, @Path("userId") userId: Long
): Observable<HttpResult<GetUserVisitCardNew>> {
    // Here body comes before userId, unlike the delete calls, where the id directly follows the
    // header.
    return delegate.getUserVisitCard(segment, authorization, body, userId)
}

/**
 * 邀请好友
 */
override fun inviteUser(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String,
    body: RequestBody
): Observable<HttpResult<Long>> {
    // The Long in the result is passed through without interpretation.
    return delegate.inviteUser(segment, authorization, body)
}

/**
 * 获取用户与联系人的好友关系
 */
override fun getUserRelationship(@Header("Authorization") authorization: String): Observable<HttpResult<GetUserRelationshipEntity>> {
    // The three relationship calls take no segment argument. This one also sends no body.
    return delegate.getUserRelationship(authorization)
}

/**
 * 添加用户之间的好友关系
 */
override fun addUserRelationship(@Header("Authorization") authorization: String, body: RequestBody
): Observable<HttpResult<Boolean>> {
    return delegate.addUserRelationship(authorization, body
    )
}


/**
 * 删除用户之间的好友关系
 */
override fun deleteUserRelationship(
    @Header("Authorization") authorization: String, @Path("userId") userId: Long
): Observable<HttpResult<Any>> {
    // The payload is typed Any, so callers must check or cast whatever the server returns.
    return delegate.deleteUserRelationship(authorization, userId)
}

/**
 * 获取字典主键字典
 */
override fun getDictionaries(): Observable<HttpResult<ArrayList<DictionarieInfo>>> {
    // This is the only call here with no arguments, so it sends neither segment nor header.
    return delegate.getDictionaries()
}

/**
 * 获取反馈
 */
override fun getFeedback(
    @Header("Authorization") authorization: String,
    body: RequestBody
): Observable<HttpResult<BaseListEntity<FeedBackInfoEntity>>> {
    return delegate.getFeedback(authorization, body)
}
/**
 * getComplaint has the same parameters and paged result type as getFeedback, so both reuse
 * BaseListEntity<FeedBackInfoEntity>.
 */
override fun getComplaint(
    @Header("Authorization") authorization: String,
    body: RequestBody
): Observable<HttpResult<BaseListEntity<FeedBackInfoEntity>>> {
    return delegate.getComplaint(authorization, body)
}

/**
 * 新用户常用功能反馈
 */
override fun addFeedback(
    @Header("Authorization") authorization: String,
    body: RequestBody
): Observable<HttpResult<String>> {
    return delegate.addFeedback(authorization, body)
}
/**
 * addComplaint mirrors addFeedback: a header and a body in, a String payload out.
 */
override fun addComplaint(
    @Header("Authorization") authorization: String,
    body: RequestBody
): Observable<HttpResult<String>> {
    return delegate.addComplaint(authorization, body)
}

/**
 * 根据ID数组获取用户
 */
override fun getUserByIds(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String, @Body body: RequestBody
): Observable<HttpResult<ArrayList<User>>> {
    // The body carries the ids as the caller encoded them. The users come back as User rows from
    // the db table type, not as one of the model entities.
    return delegate.getUserByIds(segment, authorization, body)
}
/**
 * getLastVersion takes only a body, with no segment and no Authorization header.
 */
override fun getLastVersion(body: RequestBody): Observable<HttpResult<VersionInfo>> {
    return delegate.getLastVersion(body)
}

/**
 * sendEmailCode takes an Authorization header, unlike sendSmsCode, which takes none.
 */
override fun sendEmailCode(
    @Path("segment") segment: String,
    @Header("Authorization") authorization: String,
    body: RequestBody
): Observable<HttpResult<String>> {
    return delegate.sendEmailCode(segment, authorization, body)
}

/**
 * uptype is an Int forwarded as is. The caller must build the MultipartBody.Part, including its
 * name and media type, before calling.
 */
override fun upload(@Query("uptype") uptype: Int, @Part file: MultipartBody.Part
): Observable<HttpResult<String>> {
    return delegate.upload(uptype, file)
}
}
