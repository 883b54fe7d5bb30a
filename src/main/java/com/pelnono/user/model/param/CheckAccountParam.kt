/*
 * Request body sending a nullable list of CheckAccountMobiles entries to check, plus the reInfo
 * flag, under Gson's capitalized keys.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.user.model.entity.CheckAccountMobiles

class CheckAccountParam(
    @SerializedName(value = "Mobiles", alternate = ["mobiles"])
    @Expose
    var mobiles: ArrayList<CheckAccountMobiles>?,
    @SerializedName(value = "ReInfo", alternate = ["reInfo"])
    @Expose
    var reInfo: Boolean
)
