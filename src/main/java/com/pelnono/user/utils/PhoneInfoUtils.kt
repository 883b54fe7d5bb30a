package com.pelnono.user.utils

import android.os.Build

import com.pelnono.user.model.param.DeviceInfo

import java.util.regex.Pattern

class PhoneInfoUtils private constructor() {
    /**
     * get device name
     */
    val deviceName: String
        get() = Build.DEVICE

    /**
     * get system fingerprint
     */
    val fingerprint: String
        get() = Build.FINGERPRINT

    /**
     * get product serial
     */
    val serial: String
        get() = Build.SERIAL

    /**
     * get product host
     */
    val host: String
        get() = Build.HOST

    /**
     * get codename
     */
    val codeName: String
        get() = Build.ID

    /**
     * get BOARD
     */
    val boradName: String
        get() = Build.BOARD

    /**
     * get system bootloader version
     */
    val phoneInfo: String
        get() = Build.BOOTLOADER

    /**
     * get brand
     */
    val brand: String
        get() = Build.BRAND

    /**
     * get primary_cpu_abi
     */
    val cpuAbi1: String
        get() = Build.CPU_ABI

    /**
     * get secondary_cpu_abi
     */
    val cpuAbi2: String
        get() = Build.CPU_ABI2

    /**
     * get sdk version
     */
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    /**
     * get system version of phone
     */
    val systemVersion: String
        get() = Build.VERSION.RELEASE

    /**
     * get display id
     */
    val display: String
        get() = Build.DISPLAY

    /**
     * get product name
     */
    val phoneVersionName: String
        get() = Build.PRODUCT

    /**
     * get manufacturer
     */
    val manufacturer: String
        get() = Build.MANUFACTURER

    companion object {
        private var phoneInfoUtils: PhoneInfoUtils? = null

        fun getPhoneInfoUtils(): PhoneInfoUtils {
            if (phoneInfoUtils == null) {
                synchronized(PhoneInfoUtils::class.java) {
                    phoneInfoUtils = PhoneInfoUtils()
                }
            }
            return phoneInfoUtils!!
        }

        val handSetInfo: DeviceInfo
            get() {
                val deviceCode = getPhoneInfoUtils().fingerprint
                val platForm = "Android"
                val deviceType = Build.BRAND + " " + Build.MODEL
                val osVersion = "$platForm 版本" + Build.VERSION.RELEASE
                return DeviceInfo(deviceCode, deviceType, platForm, osVersion)
            }

        //正则表达式：验证手机号
        private var REGEX_MOBILE_EXACT = "^((13[0-9])|(14[57])|(15[0-35-9])|(16[6])|(17[0135-8])|(18[0-9])|(19[189]))\\d{8}$"

        /**
         * 手机号验证
         *
         * @param input
         * @return 验证通过返回true
         */
        fun isMobileExact(input: CharSequence?): Boolean {
            return isMatch(REGEX_MOBILE_EXACT, input)
        }

        /**
         * 判断是否匹配正则
         *
         * @param regex 正则表达式
         * @param input 要匹配的字符串
         * @return `true`: 匹配<br></br>`false`: 不匹配
         */
        fun isMatch(regex: String, input: CharSequence?): Boolean {
            return input != null && input.length > 0 && Pattern.matches(regex, input)
        }
    }
}
