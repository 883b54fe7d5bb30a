package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * The newest released app version: its version code, whether the update is forced, and the APK address.
 */
class VersionInfo {
    @SerializedName(value = "Code", alternate = ["code"])
    var code: Int = 0

    @SerializedName(value = "IsForce", alternate = ["isForce"])
    var isForce: Boolean? = false

    @SerializedName(value = "ApkAddress", alternate = ["apkAddress"])
    var apkAddress: String = ""
}
