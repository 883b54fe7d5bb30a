/*
 * Request body for submitting feedback: a dictionary entry id, the text, image strings and an
 * optional phone number, written by Gson under capitalized keys with camelCase also accepted on
 * read.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddFeedbackParam(
    @SerializedName(value = "DictionariesId", alternate = ["dictionariesId"])
    @Expose
    var dictionariesId: Int,
    @SerializedName(value = "FeedbackContent", alternate = ["feedbackContent"])
    @Expose
    var feedbackContent: String,
    @SerializedName(value = "Images", alternate = ["images"])
    @Expose
    var images: List<String>,
    @SerializedName(value = "UserTel", alternate = ["userTel"])
    @Expose
    var userTel: String? //手机号
)
