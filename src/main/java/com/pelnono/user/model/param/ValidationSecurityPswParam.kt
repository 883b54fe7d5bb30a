/*
 * Carries the password to check; Gson reads "Password" or "password" but writes "Password".
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidationSecurityPswParam(
    @Expose
    @SerializedName(
        value = "Password", alternate = ["password"]
    )
    val password: String
)
