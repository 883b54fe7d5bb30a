package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of GetUserVisitCard: which card module is asked for.
 */
class UserVisitCardParam {
    @SerializedName(value = "VisitCardModule", alternate = ["visitCardModule"])
    @Expose
    var visitCardModule: Int = 0
}
