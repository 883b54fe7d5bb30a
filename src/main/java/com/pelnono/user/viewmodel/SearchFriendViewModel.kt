/*
 * Turns address-book entries into SearchModel rows and splits them into two lists: entries with an
 * existing, not-yet-seen user go to userList with that user's profile and an add flag, and all
 * others go to noUserList. The caller's set removes duplicate user ids, and the add flag comes
 * from scanning allRelationList.
 */
package com.pelnono.user.viewmodel

import com.socks.library.KLog
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.AddressBooksAccount

/**
 * 搜索手机通讯录好友
 */
class SearchFriendViewModel : SearchBaseViewModel() {
    override fun resetList(
        it: ArrayList<AddressBooksAccount>?,
        set: HashSet<Long>,
        userList: ArrayList<SearchModel>,
        noUserList: ArrayList<SearchModel>,
        allRelationList: ArrayList<UserRelationshipTable>
    ) {
        // A null list throws NullPointerException, and no rows are added.
        it?.let { list ->
            list.forEach { ab ->
                val sm = SearchModel()
                sm.exist = ab.isExist
                sm.type = 2
                sm.mobile = ab.mobile
                sm.nickName = ab.name
                sm.name = ab.name
                sm.userInfo = ab.userInfo
                // set.add returns false for an id it already holds, so a second contact linked to
                // the same user goes to noUserList. For example, two contacts linked to id 7 give
                // one userList row and one noUserList row.
                if (ab.isExist && ab.userInfo != null && set.add(ab.userInfo!!.id!!)) {
                    sm.userId = ab.userInfo!!.id!!
                    sm.avatar = ab.userInfo!!.avatar!!
                    sm.nickName = ab.userInfo!!.nickName!!
                    sm.name = ab.userInfo!!.nickName!!
                    sm.nameCode = searchNameCode1
                    sm.add = canAddUser(ab, allRelationList)          //是否可以添加用户
                    userList.add(sm)
                } else {
                    sm.nameCode = searchNameCode2
                    noUserList.add(sm)
                }
            }
        } ?: throw NullPointerException()
    }

    private fun canAddUser(ab: AddressBooksAccount, allRelationList: ArrayList<UserRelationshipTable>): Boolean {
        KLog.json(
                """if (!isSearchFriend) {
            return true
        }"""
        )
        return !isMyUserRelation(ab, allRelationList)
    }

    /**
     * 是否已经加用户
     */
    private fun isMyUserRelation(ab: AddressBooksAccount, allRelationList: ArrayList<UserRelationshipTable>): Boolean {
        // This is a linear scan that returns true at the first relation whose friendId matches the
        // contact's user id.
        for (ur in allRelationList) {
            if (ur.friendId == (ab.userInfo ?: throw NullPointerException()).id) {
                return true
            }
        }
        return false
    }
}
