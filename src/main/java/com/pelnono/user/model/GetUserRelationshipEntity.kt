/*
 * Gson response body holding the user's own relationship rows, other users' rows and friend
 * groups, each as database table types; a list stays null when its key is absent.
 */
package com.pelnono.user.model

import com.google.gson.annotations.SerializedName
import com.pelnono.user.db.table.FriendGroupTable
import com.pelnono.user.db.table.OtherRelationshipTable
import com.pelnono.user.db.table.UserRelationshipTable

class GetUserRelationshipEntity {

    /**
     * 用戶自己的关系
     */
    @SerializedName(value = "MyRelationships",alternate = ["myRelationships"])
    val myRelationships: List<UserRelationshipTable>? = null

    /**
     * 其他人的关系--例如查看好友信息时使用
     */
    @SerializedName(value = "OtherRelationships",alternate = ["otherRelationships"])
    val otherRelationships: List<OtherRelationshipTable>? = null

    /**
     * 好友分组
     */
    @SerializedName(value = "FriendGroups",alternate = ["friendGroups"])
    val friendGroups: List<FriendGroupTable>? = null

}
