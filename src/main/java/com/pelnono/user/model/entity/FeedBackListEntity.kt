/*
 * Gson model for one row of the feedback list: the user's contact fields, text, reply, status,
 * read flag and images, plus client id and platform, which the detail model lacks. It extends
 * BaseItem and is Serializable like the detail model.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

/**
 * 功能描述：意见列表
 */
class FeedBackListEntity : BaseItem(), Serializable {

    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    var createTime: Long = 0
    @SerializedName(value = "ReplyContent", alternate = ["replyContent"])
    var replyContent: String? = null
    /**
     * Read as a String here, unlike the Long in FeedBackInfoEntity and unlike createTime beside
     * it.
     */
    @SerializedName(value = "ReplyTime", alternate = ["replyTime"])
    var replyTime: String? = null
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0
    @SerializedName(value = "UserName", alternate = ["userName"])
    var userName: String? = null
    @SerializedName(value = "UserQq", alternate = ["userQq"])
    var userQq: String? = null
    @SerializedName(value = "UserTel", alternate = ["userTel"])
    var userTel: String? = null
    @SerializedName(value = "UserEmail", alternate = ["userEmail"])
    var userEmail: String? = null
    @SerializedName(value = "FeedbackContent", alternate = ["feedbackContent"])
    var feedbackContent: String? = null
    @SerializedName(value = "Title", alternate = ["title"])
    var title: String? = null
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0
    @SerializedName(value = "ClientId", alternate = ["clientId"])
    var clientId: String? = null
    @SerializedName(value = "Platform", alternate = ["platform"])
    var platform: String? = null

    @SerializedName(value = "IsRead", alternate = ["isRead"])
    var isRead:Boolean = false

    /**
     * Null rather than empty when absent.
     */
    @SerializedName(value = "Images", alternate = ["images"])
    var images: List<String>? = null
}
