package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An authorization granted to another platform ("Goudrive") and that platform's user id. Kept in
 * MMKV "auth_list" through the @Expose-only gson, so every field is exposed.
 */
class UserAuthEntity {
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0

    @SerializedName(value = "Platform", alternate = ["platform"])
    @Expose
    var platform: String? = null

    @SerializedName(value = "PlatformUserId", alternate = ["platformUserId"])
    @Expose
    var platformUserId: Long = 0
}
