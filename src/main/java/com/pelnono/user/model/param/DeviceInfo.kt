/*
 * Describes a device with its id and update time, usable as a list item through BaseItem, as
 * Serializable, and as a Gson model.
 */
package com.pelnono.user.model.param

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

class DeviceInfo : BaseItem, Serializable {
    /**
     * id and deviceId are written by Gson under lowercase keys and read from the capitalized form
     * as well, the reverse of the other fields.
     */
    @SerializedName(value = "id", alternate = ["Id"])
    @Expose
    var id: Long = 0//主键id(账户数据id)

    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    @Expose
    var updateTime: Long = 0//登录时间

    @SerializedName(value = "deviceId", alternate = ["DeviceId"])
    @Expose
    var deviceId: String = "" //设备Id

    @SerializedName(value = "Title", alternate = ["title"])
    @Expose
    var title: String = "" //设备名称

    @SerializedName(value = "OSType", alternate = ["oSType"])
    @Expose
    var oSType: String = "" //系统类型

    @SerializedName(value = "OSVersion", alternate = ["oSVersion"])
    @Expose
    var oSVersion: String = "" //系统版本

    constructor() {}
    /**
     * Fills only the four device fields, so id and updateTime stay 0.
     */
    constructor(deviceId: String, title: String, OSType: String, OSVersion: String) {
        this.deviceId      = deviceId
        this.title    = title
        this.oSType    = OSType
        this.oSVersion     = OSVersion
    }

}
