/*
 * Request body for resetting the security password, sending the new password together with a code
 * string.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ForgotSecurityPswParam(
    @SerializedName(value = "Password", alternate = ["password"])
    @Expose
    val password: String,
    @SerializedName(value = "Code", alternate = ["code"])
    @Expose
    val code: String
)
