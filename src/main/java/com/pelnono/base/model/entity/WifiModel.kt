/*
 * Both fields carry @Expose, so Gson still writes them when it is set to skip unexposed fields.
 */
package com.pelnono.base.model.entity

import com.google.gson.annotations.Expose

/**
 * 当前连接的 Wi-Fi（交给网页的 setWifiInfo）
 */
class WifiModel {
    @Expose
    var wifiMac: String = ""

    @Expose
    var wifiName: String = ""
}
