/*
 * Gathers Wi-Fi and location state from the system services of the activity that is passed in, and
 * builds a WifiModel from it. tryGetWifiMac is the main entry point. It checks the Wi-Fi
 * connection, then the Android version, then fine location permission, then location services, and
 * only then reads the access point's BSSID and SSID. If any check fails it shows a toast, a
 * permission request or a dialog and returns null. The class holds no fields, and one shared
 * instance is exposed through the companion.
 */
package com.pelnono.base.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.format.Formatter

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.socks.library.KLog
import com.pelnono.base.model.entity.WifiModel

/**
 * @desc WiFi相关工具类
 */
class WifiUtil {
    /**
     * 判断WiFi是否打开
     */
    fun isWifiEnabled(activity: Activity): Boolean {
        // Returns true only when the radio state is enabled and the Wi-Fi network also reports
        // connected. A radio that is switched on but has not joined a network gives false.
        val applicationContext = activity.applicationContext
        val wifiManager = applicationContext!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
        var isEnabled = false
        if (wifiManager.wifiState == WifiManager.WIFI_STATE_ENABLED) {
            val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            //判断WIFI网络是否可用
            isEnabled = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected
        }
        return isEnabled
    }

    /*
	 * 获得WiFi的Mac
	 */
    fun getWifiMac(activity: Activity): String? {
        // Reads the connected access point's BSSID, not this device's own adapter address. The
        // fixed value 02:00:00:00:00:00 is mapped to null, so callers see a single value for
        // unavailable.
        val applicationContext = activity.applicationContext
        val wifiManager = applicationContext!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val macAddress = wifiInfo.bssid
        return if ("02:00:00:00:00:00" == macAddress) null else macAddress
    }

    /**
     * 判断位置服务是否开启
     */
    fun isLocationServiceEnable(activity: Activity): Boolean {
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location counts as enabled if either the GPS provider or the network provider is on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun getWiFiName(activity: Activity): String? {
        //获取wifi服务
        val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (wifiManager != null) {
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null) {
                // The SSID comes back wrapped in double quotes, so "Office" becomes Office. Any
                // value that is not quoted this way, or is only two characters or fewer, yields
                // null.
                val ssid = wifiInfo.ssid
                //去掉SSID两端的引号
                if (ssid.length > 2 && ssid[0] == '"' && ssid[ssid.length - 1] == '"') {
                    return ssid.substring(1, ssid.length - 1)
                }
            }
        }
        return null
    }

    fun getWifiIp(activity: Activity): String {
        val wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // This message is returned whenever isWifiEnabled is false, so the result is either a
        // dotted address or one of two fixed texts.
        var ip = "WiFi 未连接"
        if (isWifiEnabled(activity)) {
            val wifiInfo = wifiManager.connectionInfo

            //获取32位整型IP地址
            val ipAddress = wifiInfo.ipAddress

            //返回整型地址转换成“*.*.*.*”地址
            ip = Formatter.formatIpAddress(ipAddress)
            if (ipAddress == 0) {
                ip = "未能获取到IP地址"
            }
        }
        return ip
    }

    /**
     * Logs the given BSSID and returns the current SSID from getWiFiName. The bssid argument is
     * only logged.
     */
    fun onGetMacSucceeded(bssid: String?, activity: Activity): String? {
        val wiFiName = getWiFiName(activity)
        KLog.json("bssid:$bssid")
        return wiFiName
    }


    /**
     * Returns null whenever it stops to ask the user for something: connecting Wi-Fi, granting
     * permission or enabling location. The caller must call again after the user acts.
     */
    fun tryGetWifiMac(activity: Activity): WifiModel? {
        var wifiMacStr: String? = null
        if (!isWifiEnabled(activity)) {
            ToastUtils.error("请连接Wifi")
            return null
        } else {
            // From Android 8.1 on, this code reads the BSSID only after fine location permission
            // is granted and location services are on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) { //android 版本不低于8.1
                val permission = ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                if (permission != PackageManager.PERMISSION_GRANTED) { //动态申请位置权限
                    // The user's answer arrives later in the activity's permission callback with
                    // request code 1. Nothing here waits for it.
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
                    return null
                } else { //权限被允许
                    if (!isLocationServiceEnable(activity)) { //定位管理未打开
                        showLocationAlertDialog(activity)
                        return null
                    } else {
                        wifiMacStr = getWifiMac(activity)
                    }
                }
            } else { //android 版本小于8.1 不需要动态定位位置权限和打开定位管理 直接获取Mac地址
                wifiMacStr = getWifiMac(activity)
            }
        }
        val wiFiName = onGetMacSucceeded(wifiMacStr, activity)
        // Each field keeps WifiModel's default when the MAC or the name is null.
        val wifiModel =  WifiModel()
        wifiMacStr?.let {
                wifiModel.wifiMac = it
        }
        wiFiName?.let {
                wifiModel.wifiName = it
        }
        return wifiModel
    }

    /**
     * 提示用户打开定位管理
     */
    private fun showLocationAlertDialog(activity: Activity) {
        // The positive button opens the system location settings with request code 1. The negative
        // button only logs.
        val dialog = AlertDialog.Builder(activity)
        dialog.setTitle("提示")
        dialog.setMessage("APP需要您手动开启定位权限，是否继续？")
        dialog.setPositiveButton("确定"
        ) { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            activity.startActivityForResult(intent, 1)
        }
        dialog.setNegativeButton("取消") { dialog, which -> KLog.json("取消") }
        dialog.show()
    }

    /**
     * 单例模式
     */
    private object Singleton {
        val holder = WifiUtil()
    }

    companion object {
        /**
         * Every caller shares this one instance. Because the class has no fields, sharing it
         * carries no state between calls.
         */
        val instance = Singleton.holder
    }
}
