/*
 * Declares the roaming-message HTTP endpoints: group and private conversation queries, whose path
 * segment comes from the id argument, and a group lookup. Each posts a body built by the caller
 * and, by default, attaches headers from RoamingMsgApiKt.
 */
package com.pelnono.goudrive.repository

import com.pelnono.base.model.HttpResult
import com.pelnono.goudrive.db.table.GroupBaseTable

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * These paths have no leading slash, so Retrofit appends them to the base URL's path, unlike the
 * absolute path in RewardService. The path ids are URL-encoded by default.
 */
interface RoamingMsgService {
    /**
     * 获取群消息
     */
    @POST("conversation/group/query/{groupId}")
    fun getGroupQuery(@Path("groupId") groupId: String, @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String> = getRoamingMsgApiHeads()): Observable<HttpResult<ArrayList<MutableMap<String, Any>>>>

    /**
     * 获取某个好友会话
     */
    @POST("conversation/private/query/{friendId}")
    fun getPrivateQuery(@Path("friendId") friendId: String, @Body body: RequestBody, @HeaderMap headers: MutableMap<String, String> = getRoamingMsgApiHeads()): Observable<HttpResult<ArrayList<MutableMap<String, Any>>>>

    /**
     * 获取群基本信息
     */
    @POST("im/Groups/GetGroupByIds")
    fun getGroupBaseInfo(@Body body: RequestBody, @HeaderMap headers: MutableMap<String, String> = getGroupBaseInfoApiHeads()): Observable<HttpResult<ArrayList<GroupBaseTable>>>
}
