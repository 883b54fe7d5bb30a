package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * A third-party account bound to this account: its type (0 Apple) and the name shown for it.
 */
class GetAccountAuthorizationEntity {
    @SerializedName(value = "Type", alternate = ["type"])
    var type: Int = 0

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String = ""
}
