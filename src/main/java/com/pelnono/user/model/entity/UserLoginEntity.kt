/*
 * Carries a login response for Gson, adding account, status and certification fields to those
 * declared by BaseUserEntity. Each key matches either its capitalized or its lower-camel JSON
 * name.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 类名：UserLoginEntity
 * 功能：用户登录实体类
 */
class UserLoginEntity : BaseUserEntity() {
    //用户账号
    @SerializedName(value = "Account", alternate = ["account"])
    var account: String? = null

    @SerializedName(value = "HgNumber", alternate = ["hgNumber"])
    var hgNumber: String? = null

    @SerializedName(value = "Message", alternate = ["message"])
    var message: String? = null

    /**
     * Keeps its initial 0 when the JSON has no status key, because the class has a no-arg
     * constructor that runs the initializers.
     */
    @SerializedName(value = "Status", alternate = ["status"])
    var status = 0

    @SerializedName(value = "Time", alternate = ["time"])
    var time: Long = 0

    @SerializedName(value = "UserCertified", alternate = ["userCertified"])
    var userCertified = 0
}
