/*
 * Loads the signed-in user's data from UserApi and keeps it locally: the profile goes to MMKV and
 * a LiveData, relationships and the users they name go to Room, dictionary entries are grouped and
 * sorted into Room, and the permission list is stored in MMKV as JSON. All requests except
 * getDictionaries use the key held in App.instance.getUserInfo, and getUserWholeInfo writes fields
 * back into that same object. The four loaders do not depend on each other and can be called in
 * any order.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.comparator.DictionaryComparator
import com.pelnono.user.db.UserDb
import com.pelnono.user.db.UserRelationDb
import com.pelnono.user.db.table.FriendGroupTable
import com.pelnono.user.db.table.OtherRelationshipTable
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.repository.UserApi
import com.pelnono.user.utils.UserCheckUtils
import java.util.ArrayList
import java.util.Collections
import kotlin.concurrent.thread

class InitialViewModel : BaseViewModel() {

    /**
     * Set only after the Room insert finishes, and it carries the list as the API returned it, not
     * the sorted copy.
     */
    var getDictionariesEntity = MutableLiveData<ArrayList<DictionarieInfo>>()
    var getUserWholeInfoEntity = MutableLiveData<GetUserInfoEntity>()

    /**
     * 获取用户全部信息
     */
    fun getUserWholeInfo() {
        val observable = UserApi.getUserWholeInfo(getSegment(), App.instance.getUserInfo.key).io_main()
        // A null response returns early and leaves the cache untouched; otherwise only the fields
        // listed below are copied into the cached user before it is re-encoded under "userinfo".
        add(observable.subscribeBy(onSuccess = {
            it ?: return@subscribeBy
            App.instance.getUserInfo.nation = it.nation
            App.instance.getUserInfo.province = it.province
            App.instance.getUserInfo.city = it.city
            App.instance.getUserInfo.district = it.district
            App.instance.getUserInfo.birthday = it.birthday
            App.instance.getUserInfo.regTime = it.regTime
            App.instance.getUserInfo.securityPasswordStatus = it.securityPasswordStatus
            App.instance.getUserInfo.avatar = it.avatar
            App.instance.getUserInfo.hgNumber = it.hgNumber
            App.instance.getUserInfo.changeHgNumber = it.changeHgNumber
            App.instance.getUserInfo.enterpriseId = it.enterpriseId
            App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
            //坑：getUserWholeInfo接口返回的key为空，需格外保存
            KLog.json("坑：getUserWholeInfo接口返回的key为空，需格外保存")
            it.key = App.instance.getUserInfo.key
            App.instance.mmkv.encode("getUserWholeInfo", it)
            getUserWholeInfoEntity.value = it
        }, onError = {
            KLog.json("getUserWholeInfo-null")
        }))
    }

    /**
     * 获取用户的关系，保存到数据库
     */
    fun getUserRelationship() {
        val observable = UserApi.getUserRelationship(App.instance.getUserInfo.key).io_main()
        add(observable.subscribeBy(onSuccess = {
            it ?: return@subscribeBy
            val list = it.myRelationships as ArrayList<UserRelationshipTable>
            val list2 = it.otherRelationships as ArrayList<OtherRelationshipTable>
            val list3 = it.friendGroups as ArrayList<FriendGroupTable>
            val ids = arrayListOf<Long>()
            list.forEach { item ->
                ids.add(item.friendId)
                // My relationships are keyed by friendId, but other relationships below are keyed
                // by userId, while ids collects friendId from both lists, so the same id can
                // appear twice.
                item.id = item.friendId
            }
            list2.forEach { item ->
                ids.add(item.friendId)
                item.id = item.userId
            }
            roomIoMain({
                // The three inserts run in one roomIoMain block, and the completion callback does
                // nothing, so nothing waits on them.
                UserRelationDb.instance().userRelation().insert(list)
                UserRelationDb.instance().otherRelation().insert(list2)
                UserRelationDb.instance().friendGroupDao().insert(list3)
            }, {
                //存入完成毁掉
            })
            UserCheckUtils.instance.getUserByApi(ids)
                .subscribe({ newList ->
                    thread {
                        // The fetched users are written on a new plain thread, and lookup errors
                        // are ignored.
                        UserDb.instance().userDao().insert(newList)
                    }
                }, {})
        }, onError = {
            KLog.json("getUserRelationship-null")
        }))
    }

    /**
     * 获取用户字典，保存到数据库
     */
    fun getDictionaries() {
        val observable = UserApi.getDictionaries().io_main()
        add(observable.subscribeBy({ list ->
            list ?: return@subscribeBy
            // 逻辑内部排序
            val dictionarie0 = arrayListOf<DictionarieInfo>()
            // There is one bucket for each codeType from 0 to 7, and entries with any other
            // codeType are left out of newList. For example, codeTypes [2, 0, 9, 0] give newList =
            // both 0 entries, then the 2 entry, and the 9 entry is not stored.
            val dictionarie1 = arrayListOf<DictionarieInfo>()
            val dictionarie2 = arrayListOf<DictionarieInfo>()
            val dictionarie3 = arrayListOf<DictionarieInfo>()
            val dictionarie4 = arrayListOf<DictionarieInfo>()
            val dictionarie5 = arrayListOf<DictionarieInfo>()
            val dictionarie6 = arrayListOf<DictionarieInfo>()
            val dictionarie7 = arrayListOf<DictionarieInfo>()
            list.forEach {
                when (it.codeType) {
                    0 -> dictionarie0.add(it)
                    1 -> dictionarie1.add(it)
                    2 -> dictionarie2.add(it)
                    3 -> dictionarie3.add(it)
                    4 -> dictionarie4.add(it)
                    5 -> dictionarie5.add(it)
                    6 -> dictionarie6.add(it)
                    7 -> dictionarie7.add(it)
                    else -> {
                    }
                }
            }
            // Each bucket is sorted on its own, so entries follow DictionaryComparator within a
            // type, and types stay in ascending order once the buckets are joined.
            Collections.sort(dictionarie0, DictionaryComparator())
            Collections.sort(dictionarie1, DictionaryComparator())
            Collections.sort(dictionarie2, DictionaryComparator())
            Collections.sort(dictionarie3, DictionaryComparator())
            Collections.sort(dictionarie4, DictionaryComparator())
            Collections.sort(dictionarie5, DictionaryComparator())
            Collections.sort(dictionarie6, DictionaryComparator())
            Collections.sort(dictionarie7, DictionaryComparator())
            val newList = arrayListOf<DictionarieInfo>()
            newList.addAll(dictionarie0)
            newList.addAll(dictionarie1)
            newList.addAll(dictionarie2)
            newList.addAll(dictionarie3)
            newList.addAll(dictionarie4)
            newList.addAll(dictionarie5)
            newList.addAll(dictionarie6)
            newList.addAll(dictionarie7)
            // 保存到数据库
            roomIoMain({
                UserDb.instance().dictionarieInfoDao().insert(newList)
            }, {
                // This posts the original list in API order, including codeTypes that were not
                // inserted.
                getDictionariesEntity.value = list
            })
        }, {
            KLog.json("getDictionaries-null")
        }, false))
    }

    /**
     * 获取权限列表
     */
    fun getAuthorization() {
        // This uses CommonUtils.accountSegment rather than getSegment() as the segment argument.
        val observable = UserApi.getAuthorization(CommonUtils.accountSegment, App.instance.getUserInfo.key).io_main()
        observable.subscribeBy({
            KLog.e("sgl", "authList=========" + it?.size)
            if (null != it) {
                KLog.e("sgl", "存入mmkv")
                // The list is saved as a JSON string, while the other MMKV entries encode objects
                // directly; a null result keeps any earlier "auth_list" value.
                App.instance.mmkv.encode("auth_list", it.toJson())
            }
        }, {}, false)
    }

}
