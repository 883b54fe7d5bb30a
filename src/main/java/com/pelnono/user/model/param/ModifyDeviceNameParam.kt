package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of Device/ModifyTitle: the device record id and its new title.
 */
class ModifyDeviceNameParam {
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0

    @SerializedName(value = "Title", alternate = ["title"])
    @Expose
    var title: String? = null
}
