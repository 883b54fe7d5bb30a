/*
 * Login check request body; without @SerializedName, Gson uses these property names as keys.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose

class LoginCheckParam(
    @Expose
    val account: String, // 用户id/手机号码/用户名/邮箱
    @Expose
    val accountType: Int, // 账号类型
    @Expose
    val otherParam: Map<String, String> // 其它参数
)
