/*
 * Gson model for a single feedback entry: the user's text, contact fields and images, the reply
 * and its status, and the module the feedback concerns. It extends BaseItem and is Serializable,
 * so it can be Java-serialized.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

/**
 * 功能描述：意见详情
 */
class FeedBackInfoEntity : BaseItem(), Serializable {

    /**
     * Times are Long values and stay 0 when the JSON omits them.
     */
    @SerializedName(value = "CreateTime", alternate = ["createTime"])
    var createTime: Long = 0
    @SerializedName(value = "ReplyContent", alternate = ["replyContent"])
    var replyContent: String? = null
    /**
     * ReplyTime is a Long here but a String in FeedBackListEntity, so the two models parse the
     * same JSON key differently.
     */
    @SerializedName(value = "ReplyTime", alternate = ["replyTime"])
    var replyTime: Long = 0
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0
    @SerializedName(value = "Expansion", alternate = ["expansion"])
    var expansion: String? = null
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
    @SerializedName(value = "ModuleName", alternate = ["moduleName"])
    var moduleName: String? = null
    @SerializedName(value = "ModuleType", alternate = ["moduleType"])
    var moduleType: Int = 0
    @SerializedName(value = "ModuleId", alternate = ["moduleId"])
    var moduleId: String? = null
    @SerializedName(value = "ModuleAvatar", alternate = ["moduleAvatar"])
    var moduleAvatar: String? = null
    /**
     * Both lists stay null rather than empty when the JSON omits them.
     */
    @SerializedName(value = "Images", alternate = ["images"])
    var images: List<String>? = null
    @SerializedName(value = "DictionariesIds", alternate = ["dictionariesIds"])
    var dictionariesIds: List<Int>? = null
}
