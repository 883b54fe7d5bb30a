package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of UpdateVirtualUser: nickname, avatar and whether the avatar is blurred.
 */
class VirtualUserParam {
    @SerializedName(value = "NickName", alternate = ["nickName"])
    @Expose
    var nickName: String? = null

    @SerializedName(value = "Avatar", alternate = ["avatar"])
    @Expose
    var avatar: String? = null

    @SerializedName(value = "EnableBlur", alternate = ["enableBlur"])
    @Expose
    var enableBlur: Boolean = false
}
