/*
 * Gson model pairing a BaseUserRelation with two display flags; each field is exposed, reads a
 * capitalised or camel-case key and stays null or false when absent.
 */
package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class SubMsgContentModel {
    /**
     * 好友关系模型（用户本人）
     */
    @Expose
    @SerializedName(alternate = ["relationship"], value = "Relationship")
    var relationship: BaseUserRelation? = null

    /**
     * 是否是关注对象
     */
    @Expose
    @SerializedName(alternate = ["isShow"], value = "IsShow")
    var isShow: Boolean = false

    /**
     * 是否展示自己（用户本人）
     */
    @Expose
    @SerializedName(alternate = ["isMyShow"], value = "IsMyShow")
    var isMyShow: Boolean = false
}
