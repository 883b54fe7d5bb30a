package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of GetLastVersion: the installed version code and the client type (1 Android).
 */
class LastVersionParam(
    @SerializedName(value = "VersionCode", alternate = ["versionCode"])
    @Expose
    var versionCode: Int,
    @SerializedName(value = "Type", alternate = ["type"])
    @Expose
    var type: Int
)
