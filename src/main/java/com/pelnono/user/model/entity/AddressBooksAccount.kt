/*
 * Gson model for one phone-book contact as the server reports it: its mobile and name, flags for
 * whether it exists as an account and whether it has been added, and the nested account info. Keys
 * are accepted capitalized or camelCase.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

class AddressBooksAccount {

    @SerializedName(value = "IsAdd", alternate = ["isAdd"])
    var isAdd: Boolean = false
    @SerializedName(value = "IsExist", alternate = ["isExist"])
    var isExist: Boolean = false
    /**
     * Stays null unless the JSON carries this object.
     */
    @SerializedName(value = "UserInfo", alternate = ["userInfo"])
    var userInfo: UserInfo? = null
    @SerializedName(value = "Mobile", alternate = ["mobile"])
    var mobile: String = ""
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String = ""
    @SerializedName(value = "NameCode", alternate = ["nameCode"])
    var nameCode: String = ""


    class UserInfo {

        @SerializedName(value = "Avatar", alternate = ["avatar"])
        var avatar: String? = null

        @SerializedName(value = "Id", alternate = ["id"])
        var id: Long = 0

        @SerializedName(value = "NickName", alternate = ["nickName"])
        var nickName: String? = null
    }
}
