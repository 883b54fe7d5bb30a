/*
 * Request body for changing the security password, carrying the old and new values under Gson's
 * capitalized OldPassword and NewPassword keys.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ModifySecurityPswParam(
    @SerializedName(value = "OldPassword", alternate = ["oldPassword"])
    @Expose
    val oldPassword: String,
    @SerializedName(value = "NewPassword", alternate = ["newPassword"])
    @Expose
    val newPassword: String
)
