/*
 * A singleton that forwards the three roaming-message calls to a Retrofit proxy of
 * RoamingMsgService, which is created when the object is first accessed. The returned Observables
 * are passed back untouched.
 */
package com.pelnono.goudrive.repository

import com.pelnono.base.App
import com.pelnono.base.model.HttpResult
import com.pelnono.goudrive.db.table.GroupBaseTable

import io.reactivex.Observable

import okhttp3.RequestBody

object RoamingMsgApi : RoamingMsgService {

    private val delegate: RoamingMsgService = App.instance
            .httpManager
            .retrofit
            .create(RoamingMsgService::class.java)

    /**
     * Calls that omit headers still get the interface defaults. That is getRoamingMsgApiHeads()
     * here and in getPrivateQuery, and getGroupBaseInfoApiHeads() in getGroupBaseInfo.
     */
    override fun getGroupQuery(groupId: String, body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<MutableMap<String, Any>>>> {
        return delegate.getGroupQuery(groupId, body,headers)
    }

    override fun getPrivateQuery(friendId: String, body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<MutableMap<String, Any>>>> {
        return delegate.getPrivateQuery(friendId, body,headers)
    }

    /**
     * Results here are typed as GroupBaseTable, while both query methods return untyped maps that
     * callers must read by key.
     */
    override fun getGroupBaseInfo(body: RequestBody, headers: MutableMap<String, String>): Observable<HttpResult<ArrayList<GroupBaseTable>>> {
        return delegate.getGroupBaseInfo(body,headers)
    }

}
