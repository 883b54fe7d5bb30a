/*
 * Builds the contact and search lists for the user screens from local relationship tables in the
 * Room database and from UserApi requests, and publishes each result to a MutableLiveData on the
 * main callback. Room reads go through roomIoMain and network calls through io_main with
 * subscribeBy. In getUserByMobiles, isSearchFriend picks what is loaded first: friends plus fans,
 * which pre-fill the result list and the seen-id set, or all followed relationships. Only then
 * does the phone-book request run, and its response is sorted and split by resetList. The lists
 * and set passed between these methods are shared mutable state, filled in that order.
 */
package com.pelnono.user.viewmodel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.db.UserRelationDb
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.model.BaseUserRelation
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.user.repository.UserApi
import com.pelnono.user.utils.UserCheckUtils

import io.reactivex.Observable

import java.util.Collections
import java.util.Comparator

/**
 * Open so that subclasses can override resetList to change how phone-book accounts are split.
 */
open class SearchBaseViewModel : BaseViewModel() {

    //是否搜索好友
    var isSearchFriend: Boolean = false
    //通讯录账号列表
    var accountList = MutableLiveData<ArrayList<SearchModel>>()
    //搜索好友列表
    var searchList = MutableLiveData<ArrayList<SearchModel>>()

    /**
     * Holds the raw response of searchFriend, set even when it carries no userInfo.
     */
    var searchFriendList = MutableLiveData<GetUserByKey>()
    /**
     * Written to nameCode for app users and local relations, while searchNameCode2 marks
     * phone-book entries that were not added as app users.
     */
    var searchNameCode1 = "互勾动态"
    var searchNameCode2 = "手机通讯录"

    /**
     * 查询本地已登录用户所有的联系人
     */
    fun getUserTable() {
        //表中已存在的用户数据
        val databaseList = arrayListOf<SearchModel>()
        // The relationship query runs in the first block, and accountList is replaced only in the
        // second, so observers see one complete list rather than partial updates.
        roomIoMain({
            //查询用户好友关系
            val allRelationships = UserRelationDb.instance().userRelation().getAllRelationShips()
            allRelationships.forEach {
                //表中已存在此用户,直接赋值
                val searchModel = SearchModel()
                searchModel.exist = true
                searchModel.type = 2
                searchModel.nickName = it.nickName
                searchModel.name = it.nickName
                searchModel.userId = it.friendId
                searchModel.avatar = it.avatar
                searchModel.nameCode = searchNameCode1
                databaseList.add(searchModel)
            }
        }, {
            accountList.value = databaseList
        })
    }

    /**
     * 根据通讯录手机号获取已存在的通讯录用户
     * @param param 用户通讯录手机号列表
     */
    @SuppressLint("CheckResult")
    fun getUserByMobiles(param: CheckAccountParam) {
        //总的已存在的用户数据
        val addressList = arrayListOf<SearchModel>()
        // Ids already placed in the result. It is pre-filled with friend and fan ids only when
        // isSearchFriend is false, so resetList can spot phone users already listed.
        val myUserIds = hashSetOf<Long>()

        //查询所有的联系人
        val allRelationList = arrayListOf<UserRelationshipTable>()
        val service =
            UserApi.getUserByMobiles(segment, App.instance.getUserInfo.key, param.getBody())

        // The phone-book request starts once the local relationships are loaded.
        val request: () -> Unit = {
        add(service.io_main().subscribeBy(
            onSuccess = {
                sortList(it)

                //匹配到的用户列表
                val userList = arrayListOf<SearchModel>()
                //未匹配到用户的联系人
                val noUserList = arrayListOf<SearchModel>()

                resetList(it, myUserIds!!, userList!!, noUserList!!, allRelationList!!)

                addressList.addAll(userList)
                addressList.addAll(noUserList)
                accountList.value = addressList
            },
            onError = {
                //请求失败直接提交已有数据
                accountList.value = addressList
            }, true
        ))
        }
        // Both branches start the request only from their load callback, so resetList always sees
        // a filled set or relation list.
        if (!isSearchFriend) {
            //通讯录已登录用户存在的朋友,我关注的+关注我的
            initUserRelation(addressList, myUserIds, request)
        } else {
            //查询我关注的所有用户
            getAllRelationShip(allRelationList, request)
        }
    }

    /**
     * Each account goes to at most one list. Accounts with no matching app user go to noUserList.
     * An app user whose id is new and passes canAddUser goes to userList. An app user whose id is
     * new but fails canAddUser is dropped from both lists.
     */
    open fun resetList(
        it: ArrayList<AddressBooksAccount>?,
        set: HashSet<Long>,
        userList: ArrayList<SearchModel>,
        noUserList: ArrayList<SearchModel>,
        allRelationList: ArrayList<UserRelationshipTable>,
    ) {
        // The !! means a null response throws here instead of producing an empty list.
        it!!.forEach { account ->
            val searchModel = SearchModel()
            //是否是本APP用户
            searchModel.exist = account.isExist
            searchModel.type = 2
            searchModel.mobile = account.mobile
            searchModel.nickName = account.name
            searchModel.name = account.name
            searchModel.userInfo = account.userInfo
            //判断此手机通讯录的人是否是本App的用户
            if (account.isExist && account.userInfo != null) {
                //判断ID是否已经在集合里存在
                if (set.add(account.userInfo?.id!!)) {
                    //判断是否可以添加此用户
                    if (canAddUser(account, allRelationList!!)) {
                        //可添加的用户，保存这个用户ID
                        searchModel.userId = account.userInfo?.id!!
                        // Avatar and names are overwritten with the app profile, so an added user
                        // shows their app nickname rather than the phone-book name.
                        searchModel.avatar = account?.userInfo?.avatar!!
                        searchModel.nickName = account?.userInfo?.nickName!!
                        searchModel.name = account?.userInfo?.nickName!!
                        searchModel.nameCode = searchNameCode1
                        userList.add(searchModel)
                    }
                } else {
                    // An app user whose id is already in the set is not listed again as a user but
                    // is kept as a phone-book entry. This happens after a friend or fan with that
                    // id was added, or after an earlier phone number with the same id.
                    searchModel.nameCode = searchNameCode2
                    noUserList.add(searchModel)
                }
            } else {
                // Reached when isExist is false or userInfo is null.
                searchModel.nameCode = searchNameCode2
                noUserList.add(searchModel)
            }
        }
    }

    /**
     * 查看是否能添加用户
     */
    private fun canAddUser(
        book: AddressBooksAccount,
        allRelationList: ArrayList<UserRelationshipTable>
    ): Boolean {
        // Outside search-friend mode every new id is addable. In that mode, people already in the
        // relationship table are excluded.
        return if (!isSearchFriend) {
            true
        } else {
            !isMyUserRelation(book, allRelationList)
        }
    }

    /**
     * 判断此通讯录用户是否已经是我关注的人
     */
    private fun isMyUserRelation(
        book: AddressBooksAccount,
        allRelationList: ArrayList<UserRelationshipTable>
    ): Boolean {
        allRelationList.forEach {
            // The friend's id is compared with the phone user's id. An empty list means no
            // match.
            if (it.friendId == book.userInfo!!.id) return true
        }
        // Linear scan, so the cost grows with the relationship count for each phone-book account.
        return false
    }

    /**
     * Sorts in place so that accounts with isExist true come first. Equal pairs return 0, and
     * Collections.sort is stable, so [F1,T1,F2,T2] becomes [T1,T2,F1,F2] with the order inside
     * each group kept.
     */
    private fun sortList(it: ArrayList<AddressBooksAccount>) {
        //排序,按照是否存在排序
        Collections.sort(it!!, Comparator { o1, o2 ->
            when {
                o1.isExist xor o2.isExist -> {
                    if (o1.isExist) -1 else 1
                }
                else -> 0
            }
        })
    }

    /**
     * 查询已登录用户所有联系人--包括我的好友+关注我的用户
     */
    @SuppressLint("CheckResult")
    fun initUserRelation(
        accountsList: ArrayList<SearchModel>,//结果集合
        set: HashSet<Long>,
        onLoaded: () -> Unit
    ) {
        // Gathered separately and inserted in one step, so accountsList is only touched on the
        // main callback.
        val contactsList = arrayListOf<SearchModel>()
        roomIoMain({
            //查询用户好友
            val myFriend = UserRelationDb.instance().userRelation().queryFriends()
            //查询关注者
            val myFans = UserRelationDb.instance().otherRelation().getFans()

            //遍历朋友列表
            myFriend.forEach {
                // Friends are walked before fans. If id 5 is both a friend and a fan, set.add
                // fails the second time and one entry with friend true remains.
                if (set!!.add(it.id)) {
                    getModel(it, contactsList, true)
                }
            }

            //遍历关注者列表
            myFans.forEach {
                if (set!!.add(it.id)) {
                    getModel(it, contactsList, false)
                }
            }
        }, {
            // Inserting at 0 places friends and fans first; the phone-book request starts only
            // after this.
            accountsList!!.addAll(0, contactsList)
            onLoaded()
        })
    }

    @SuppressLint("CheckResult")
    private fun getAllRelationShip(allRelationList: ArrayList<UserRelationshipTable>, onLoaded: () -> Unit) {
        // The value returned here reaches the main callback as it.
        roomIoMain({
            UserRelationDb.instance().userRelation().getAllRelationShips()
        }, {
            allRelationList!!.addAll(it)
            onLoaded()
        })
    }

    @SuppressLint("CheckResult")
    private fun getModel(
        u: BaseUserRelation,
        contactsList: ArrayList<SearchModel>,
        b: Boolean
    ) {
        // The model is added to the list whatever the lookup result. Name and avatar are filled
        // only inside the UserCheckUtils callback.
        val searchModel = SearchModel()
        searchModel.userId = u.id
        searchModel.nameCode = searchNameCode1
        searchModel.exist = true
        searchModel.friend = b
        UserCheckUtils.instance.getUser(u.id, {
            searchModel.name = it.nickName
            searchModel.avatar = it!!.avatar
        })
        contactsList.add(searchModel)
    }

    @SuppressLint("CheckResult")
    fun searchFriend(key: String) {
        // Holds at most one model, because the response carries a single userInfo.
        val list = arrayListOf<SearchModel>()
        val service =
            UserApi.getUserByKey(segment, App.instance.getUserInfo.key, key)
        add(
            service.io_main().subscribeBy(
                onSuccess = {
                    searchFriendList.value = it

                    it?.userInfo?.let { userInfo ->
                        val searchModel = SearchModel()
                        searchModel.userId = userInfo.id
                        searchModel.name = userInfo.nickName!!
                        searchModel.nickName = userInfo.nickName!!
                        searchModel.avatar = userInfo.avatar!!
                        searchModel.exist = true
                        searchModel.type = 2
                        searchModel.nameCode = searchNameCode1

                        // searchList is replaced even when userInfo is null, which leaves it
                        // empty. On error the lists keep their old values and only a toast is
                        // shown.
                        list.add(searchModel)
                    }

                    searchList.value = list
                },
                onError = {
                    ToastUtils.error(it)
                }
            )
        )
    }
}
