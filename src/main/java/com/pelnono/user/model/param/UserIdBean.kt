package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body that names one user by id.
 */
class UserIdBean {
    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    private var userId: Long = 0

    fun setUserId(userId: Long) {
        this.userId = userId
    }
}
