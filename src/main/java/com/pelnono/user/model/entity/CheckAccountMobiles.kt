package com.pelnono.user.model.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One phone-book entry sent to GetUserByMobiles: the number and the name it is saved under.
 */
class CheckAccountMobiles {
    @SerializedName(value = "Mobile", alternate = ["mobile"])
    @Expose
    var mobile: String? = null

    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null
}
