/*
 * Request body pairing a security password with a status int, serialized by Gson under capitalized
 * keys.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChangeSecurityPswParam(
    @SerializedName(value = "Password", alternate = ["password"])
    @Expose
    val password: String,
    @SerializedName(value = "Status", alternate = ["status"])
    @Expose
    val status: Int
)
