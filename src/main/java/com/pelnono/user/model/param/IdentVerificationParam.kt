package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the real-name verification request: the person's name and identity number.
 */
class IdentVerificationParam {
    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null

    @SerializedName(value = "IdNumber", alternate = ["idNumber"])
    @Expose
    var idNumber: String? = null
}
