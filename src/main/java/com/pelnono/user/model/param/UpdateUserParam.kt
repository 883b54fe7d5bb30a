/*
 * Profile fields sent when updating a user, serialized by Gson and also Serializable.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UpdateUserParam : Serializable {

    /**
     * birthday and sex are non-null with a default of 0, so they always carry a number even when
     * unset, while the location and signature strings start null.
     */
    @SerializedName(value = "Birthday", alternate = ["birthday"])
    @Expose
    var birthday: Long = 0 //出生年月

    @SerializedName(value = "City", alternate = ["city"])
    @Expose
    var city: String? = null //市

    @SerializedName(value = "District", alternate = ["district"])
    @Expose
    var district: String? = null //县

    /**
     * Region code kept alongside the province, city and district names.
     */
    @SerializedName(value = "DistrictCode", alternate = ["districtCode"])
    @Expose
    var districtCode: String? = null //地址编码

    @SerializedName(value = "Nation", alternate = ["nation"])
    @Expose
    var nation: String? = null //国家

    @SerializedName(value = "Province", alternate = ["province"])
    @Expose
    var province: String? = null //省

    @SerializedName(value = "Sex", alternate = ["sex"])
    @Expose
    var sex: Int = 0 //性别

    @SerializedName(value = "Signature", alternate = ["signature"])
    @Expose
    var signature: String? = null //个性签名

}
