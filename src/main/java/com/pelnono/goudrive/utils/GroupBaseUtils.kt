/*
 * Resolves group info by id by asking three sources in turn: an in-memory LRU cache, the local
 * database, then the remote API. Each source completes without a value when it has nothing, so
 * concat moves on to the next. Database and API hits are written into the cache, and API hits are
 * also stored in the database. The caller's callback runs on the Android main thread.
 */
package com.pelnono.goudrive.utils

import android.util.LruCache
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.goudrive.db.GouDriveCommonDb
import com.pelnono.goudrive.db.table.GroupBaseTable
import com.pelnono.goudrive.repository.RoamingMsgApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GroupBaseUtils {

    companion object {
        val instance = Singleton.holder
    }

    /**
     * Holds up to 1024 groups keyed by id, with each entry counting as one.
     */
    internal val groupMap = LruCache<Long, GroupBaseTable>(1024)

    private object Singleton {
        val holder = GroupBaseUtils()
    }

    private fun getGroupOfMemory(id: Long): Observable<GroupBaseTable> {
        return Observable.create { emitter ->
            groupMap.get(id).let {
                // Completing empty lets concat subscribe to the database source.
                if (it == null) emitter.onComplete()
                else emitter.onNext(it)
            }
        }
    }

    private fun getGroupOfDb(groupId: Long): Observable<GroupBaseTable> {
        return Observable.create { emitter ->
            GouDriveCommonDb.instance().groupBaseDao().getInfoByGroupId(groupId).let {
                if (it == null) emitter.onComplete()
                else {
                    emitter.onNext(it)
                    // Caching after the emit means later lookups stop at memory.
                    groupMap.put(it.id, it)
                }
            }
        }
    }

    private fun getGroupOfApi(groupId: Long): Observable<GroupBaseTable> {
        return Observable.create { emitter ->
            val list = mutableListOf<Long>()
            list.add(groupId)
            // The API takes a list body and is asked for a single id here, and only the first
            // element of the reply is used.
            RoamingMsgApi.getGroupBaseInfo(list.getBody())
                .io_main()
                .subscribeBy({
                    it?.let {
                        it[0].let { t ->
                            groupMap.put(t.id, t)
                            emitter.onNext(t)
                            updateGroupBaseInfo(t)
                        }
                    }
                }, {
                    // On an API error the stream completes without a value, so onResponse is not
                    // called.
                    emitter.onComplete()
                })
        }
    }

    /**
     * Looks the group up in memory, then in the database, then via the API.
     */
    fun getGroupByGroupId(id: Long, onResponse: ((GroupBaseTable) -> Unit)?) {
        // Errors reach an empty handler, so a failing lookup does not invoke onResponse.
        Observable.concat(
            getGroupOfMemory(id).subscribeOn(Schedulers.io()),
            getGroupOfDb(id).subscribeOn(Schedulers.io()),
            getGroupOfApi(id).subscribeOn(Schedulers.io())
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onResponse?.invoke(it)
            }, {})
    }

    internal fun updateGroupBaseInfo(groupBaseTable: GroupBaseTable) {
        // Runs off the caller's thread, refreshing the cache and then inserting the row into the
        // database.
        GlobalScope.launch {
            groupMap.put(groupBaseTable.id, groupBaseTable)
            GouDriveCommonDb.instance().groupBaseDao().insert(groupBaseTable)
        }
    }

}
