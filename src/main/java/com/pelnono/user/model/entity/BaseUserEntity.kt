/*
 * Open base for user payloads carrying avatar, nickname, id and key, read by Gson from capitalized
 * or camelCase keys.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

open class BaseUserEntity {

    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    @SerializedName(value = "Nickname", alternate = ["nickname"])
    var nickname: String? = null

    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    /**
     * Defaults to the text "0", not null, when the JSON omits it.
     */
    @SerializedName(value = "Key", alternate = ["key"])
    var key: String = "0"
}
