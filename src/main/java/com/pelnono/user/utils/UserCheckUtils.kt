/*
 * Resolves user records by id through three levels: an in-memory LRU cache, the local database,
 * then a remote API call. Each level that finds a user puts it into the shared userMap, so later
 * lookups for that id stop earlier. The callback methods chain the levels with Observable.concat
 * on the io scheduler and deliver results on the Android main thread. The list helpers run those
 * lookups one id at a time through recursion, and updateUser writes API results back to the
 * database and the cache.
 */
package com.pelnono.user.utils

import android.util.LruCache
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.CommonUtils
import com.pelnono.user.db.UserDb
import com.pelnono.user.db.table.User
import com.pelnono.user.repository.UserApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread

class UserCheckUtils {

    /**
     * Holds the single shared instance that the companion exposes.
     */
    private object Singleton {
        val holder = UserCheckUtils()
    }

    companion object {
        /**
         * JvmName renames the generated getter so that on the JVM it does not clash with the
         * getInstance() function below, which returns the same object.
         */
        @get:JvmName("instanceHolder")
        val instance = Singleton.holder
        fun getInstance() = instance
    }

    /**
     * Memory cache of users by id, capped at 1024 entries with the least recently used evicted
     * first. Every lookup path reads or fills it, and LruCache synchronizes its own methods, so
     * the io threads and the updateUser thread can share it.
     */
    internal val userMap = LruCache<Long, User>(1024)

    /**
     * Emits the cached user without completing, or completes empty on a miss. In the concat chains
     * below, completing empty hands over to the next source, while emitting without completing
     * keeps concat from subscribing to the next one.
     */
    fun getUser(id: Long): Observable<User> {
        return Observable.create {
            val user = userMap[id]
            if (user == null) {
                it.onComplete()
            } else {
                it.onNext(user)
            }
        }
    }

    /**
     * Queries the database on the calling thread first and falls back to the full cache, database
     * and API chain only when no row exists. onResponse therefore runs synchronously on a database
     * hit and on the main thread otherwise.
     */
    fun getUserEase(id: Long, onResponse: ((User) -> Unit)?) {
        val user = UserDb.instance().userDao().queryUser(id)
        if (user != null) {
            onResponse?.invoke(user)
        } else {
            getUser(id, onResponse)
        }
    }

    /**
     * Works like the cache lookup but reads the database, and puts a found user into userMap so
     * the next lookup for that id ends at the cache.
     */
    private fun getUserByDb(id: Long): Observable<User> {
        return Observable.create {
            val user = UserDb.instance().userDao().queryUser(id)
            if (user == null) {
                it.onComplete()
            } else {
                it.onNext(user)
                userMap.put(user.id, user)
            }
        }
    }

    /**
     * Caches every user the API returns and re-emits the whole list. An API failure is wrapped in
     * a new Throwable and passed downstream as an error.
     */
    fun getUserByApi(ids: ArrayList<Long>): Observable<ArrayList<User>> {
        return Observable.create { source ->
            UserApi.getUserByIds(CommonUtils.segment, App.instance.getUserInfo.key, getBody(ids)).io_main().subscribeBy(onNext = { users ->
                users.forEach { user ->
                    userMap.put(user.id, user)
                }
                source.onNext(users)
            }, onError = {
                source.onError(Throwable(it))
            })
        }
    }

    /**
     * Builds the result from cache hits and database rows in the order of ids, skipping any id
     * found in neither; the API is not consulted, and database hits are added to userMap.
     */
    fun getUserByUserIds(ids: ArrayList<Long>): Observable<ArrayList<User>> {
        return Observable.create {
            roomIoMain({
                val users = ArrayList<User>()
                ids.forEach { id ->
                    if (userMap[id] != null) {
                        users.add(userMap[id]!!)
                    } else {
                        val user = UserDb.instance().userDao().queryUser(id)
                        if (user != null) {
                            users.add(user)
                            userMap.put(id, user)
                        }
                    }
                }

                it.onNext(users)
            }) {

            }
        }
    }

    /**
     * Looks the user up in the memory cache, then the database, then the API.
     */
    fun getUser(id: Long, onResponse: ((User) -> Unit)?) {
        val ids = ArrayList<Long>()
        ids.add(id)

        val user = getUser(id).subscribeOn(Schedulers.io())
        val userByDb = getUserByDb(id).subscribeOn(Schedulers.io())
        val userByApi = getUserByApi(ids).subscribeOn(Schedulers.io())
        // The chain emits either a User from the cache or database, or an ArrayList<User> from the
        // API, so the callback checks the type. For example, if id 7 misses both the cache and the
        // database, the API list arrives, and its first entry is reported and then stored through
        // updateUser. The empty error handler means onResponse is not called when the API fails.
        Observable.concat(user, userByDb, userByApi).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it is User) {
                onResponse?.invoke(it)
            } else {
                val list = it as ArrayList<User>
                onResponse?.invoke(list[0])
                updateUser(list[0])
            }
        }, {

        })
    }

    /**
     * Same lookup as [getUser], but reports null to [onResponse] on failure.
     */
    fun getUserOrError(id: Long, onResponse: ((User?) -> Unit)?) {
        val ids = ArrayList<Long>()
        ids.add(id)

        val getUser = getUser(id).subscribeOn(Schedulers.io())
        val getUserByDb = getUserByDb(id).subscribeOn(Schedulers.io())
        val getUserByApi = getUserByApi(ids).subscribeOn(Schedulers.io())
        Observable.concat(getUser, getUserByDb, getUserByApi).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it is User) {
                onResponse?.invoke(it)
            } else {
                val list = it as ArrayList<User>
                onResponse?.invoke(list[0])
                updateUser(list[0])
            }
        }, {
            onResponse?.invoke(null)
        })
    }

    fun getListUser(index: Int, users: ArrayList<User>, userIds: ArrayList<Long>, onResponse: ((ArrayList<User>) -> Unit)?) {
        if (index < userIds.size) {
            val userId = userIds[index]
            // Lookups run one after another, so users keeps the order of userIds. onResponse runs
            // after every id has been looked up; an id with no user is skipped.
            getUserOrError(userId) { user ->
                if (user != null) users.add(user)
                getListUser(index + 1, users, userIds, onResponse)
            }
        } else {
            onResponse?.invoke(users)
        }
    }

    /**
     * Uses the same one-by-one recursion as getListUser, appending each found nickname followed by
     * appendEnd.
     */
    fun getListUserNickName(index: Int, nickNames: StringBuilder, userIds: ArrayList<Long>, appendEnd: String, onResponse: ((String) -> Unit)?) {
        if (index < userIds.size) {
            val userId = userIds[index]
            getUserOrError(userId) { user ->
                if (user != null) nickNames.append(user.nickName).append(appendEnd)
                getListUserNickName(index + 1, nickNames, userIds, appendEnd, onResponse)
            }
        } else {
            var nick = nickNames.toString()
            // This drops the trailing separator. For example, "A" and "B" with "," give
            // "A,B," and then "A,B".
            if (nickNames.isNotEmpty()) {
                nick = nickNames.substring(0, nickNames.length - appendEnd.length)
            }
            onResponse?.invoke(nick)
        }
    }

    /**
     * Runs on a new thread so the database insert stays off the caller's thread; the cache is
     * updated only after the insert returns.
     */
    fun updateUser(it: User) {
        thread {
            UserDb.instance().userDao().insert(it)
            userMap.put(it.id, it)
        }
    }
}
