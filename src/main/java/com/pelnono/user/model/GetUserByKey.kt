package com.pelnono.user.model

import com.google.gson.annotations.SerializedName
import com.pelnono.base.model.GetUserInfo

/**
 * 通过账户编码/手机号查询（结果实体）
 */
class GetUserByKey {

    /**
     * 用戶信息
     */
    @SerializedName(value = "UserInfo",alternate = ["userInfo"])
    var userInfo:GetUserInfo? = null

    /**
     * 0=未知、1=系统ID匹配、2=账户ID匹配、3=手机号、4=邮箱
     */
    @SerializedName(value = "Way",alternate = ["way"])
    var way:Int = 0

}
