/*
 * Keeps one shared instance that checks user IDs against the locally stored blacklist and deletes
 * a user relationship. The check can use a list the caller passes in or read from the Room table,
 * with the answer returned through a callback. Deletion calls the server first and removes the
 * local row only after that succeeds; errors show a toast.
 */
package com.pelnono.user.utils

import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.db.UserRelationDb
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.repository.UserApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserRelationshipUtils {

    companion object {
        /**
         * The nested object holder creates the single instance on first access to Singleton.
         */
        val instance = Singleton.holder
    }

    private object Singleton {
        val holder = UserRelationshipUtils()
    }

    //检查是否存在黑名单，直接传黑名单进来
    fun checkBlack(userId: Long, blackList: ArrayList<UserRelationshipTable>): Boolean {
        // Returns on the first matching userId; an empty list gives false.
        blackList.forEach {
            if (it.userId == userId)
                return true
        }
        return false
    }

    //检查是否存在黑名单，自行从本地db搜索黑名单
    fun checkBlack(userId: Long, onResponse: (Boolean) -> Unit) {
        getBlacks {
            onResponse(it.any { black -> black.userId == userId })
        }
    }

    //获取黑名单
    fun getBlacks(onResponse: ((List<UserRelationshipTable>) -> Unit)?) {
        roomIoMain({
            UserRelationDb.instance().userRelation().getBlacks()
        }, {
            onResponse?.invoke(it)
        })
    }

    fun deleteUserRelationship(userId: Long, onResponse: (() -> Unit)?) {
        UserApi.deleteUserRelationship(App.instance.getUserInfo.key, userId).io_main().subscribeBy({
            GlobalScope.launch {
                // onResponse runs inside the GlobalScope coroutine after the local delete, not in
                // the Rx success callback itself.
                UserRelationDb.instance().userRelation().deleteByUserId(userId)
                onResponse?.invoke()
            }
        }, { ToastUtils.error(it) })
    }
}
