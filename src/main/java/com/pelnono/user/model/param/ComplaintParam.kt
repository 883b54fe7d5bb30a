/*
 * Request body for a complaint about one module, identified by its id, type, name and avatar, with
 * the chosen dictionary ids, text, images and phone number.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ComplaintParam(
    @SerializedName(value = "DictionariesIds", alternate = ["dictionariesIds"])
    @Expose var dictionariesIds: List<Int>,
    @SerializedName(value = "ModuleId", alternate = ["moduleId"])
    @Expose var moduleId: Long,
    @SerializedName(value = "ModuleType", alternate = ["moduleType"])
    @Expose var moduleType: Int,
    @SerializedName(value = "FeedbackContent", alternate = ["feedbackContent"])
    @Expose var feedbackContent: String,
    @SerializedName(value = "Images", alternate = ["images"])
    @Expose var images: List<String>,
    @SerializedName(value = "UserTel", alternate = ["userTel"])
    @Expose var userTel: String,//手机号
    @SerializedName(value = "ModuleName", alternate = ["moduleName"])
    @Expose var moduleName: String,
    @SerializedName(value = "ModuleAvatar", alternate = ["moduleAvatar"])
    @Expose var moduleAvatar: String,
){
    /**
     * Declared in the body rather than the constructor, so it is optional: it starts null and
     * callers assign it after construction.
     */
    @SerializedName(value = "Expansion", alternate = ["expansion"])
    @Expose var expansion:String? = null
}
