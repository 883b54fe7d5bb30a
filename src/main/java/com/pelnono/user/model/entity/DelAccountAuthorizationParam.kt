package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the account-authorization delete: the type of the third-party account to unbind (0 Apple).
 */
class DelAccountAuthorizationParam {
    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type: Int = 0
}
