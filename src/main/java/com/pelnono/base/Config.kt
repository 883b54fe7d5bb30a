package com.pelnono.base

import android.os.Environment
import com.pelnono.base.model.AppEvnType
import java.io.File

/**
 * 接口环境配置：主机、端口与路径。
 * Every host comes from the setting [SERVER_PROPERTY] (JVM system property "goudrive.server",
 * "host:port", default "127.0.0.1:8090"); changeApi() reads it again, so tests and the start
 * can point the app at their own server.
 */
object Config {
    const val SERVER_PROPERTY = "goudrive.server"

    /** host:port of the backend */
    val server: String get() = System.getProperty(SERVER_PROPERTY, "127.0.0.1:8090")!!
    val serverHost: String get() = server.substringBefore(':')
    val serverPort: String get() = server.substringAfter(':', "80")

    /** 当前接口环境 AppEvnType */
    var curEvnTye: Int = AppEvnType.DEBUG
    var isDevelop: Boolean = true

    /** Retrofit base url, ends with "/" */
    var IP = ""
    var DOWNLOAD_IP = ""
    var UPLODAD_IP = ""
    var skyDriveMediaIp = ""
    var AUDIT_HOST_IP = ""
    var AUDIT_PORT = ""
    /** the address whose Date header gives the server time */
    var TIME_URL = ""

    /** 一键登录 appId / appKey */
    const val APP_ID = "YOUR_QUICK_LOGIN_APP_ID"
    const val APP_KEY = "YOUR_QUICK_LOGIN_APP_KEY"

    /** 下载目录 */
    val DOWNLOAD_DIR: String
        get() = Environment.getExternalStorageDirectory().path + File.separator + "HuGou" + File.separator + "Download" + File.separator
    val DOWNLOAD_APK: String
        get() = DOWNLOAD_DIR + "goudrive.apk"
    /** 语音缓存目录 */
    val mediaRecord: String
        get() = App.instance.BASE_CACHE_DIR + App.instance.getUserInfo.id + File.separator + "media_record" + File.separator

    init {
        readServer()
    }

    /**
     * 切换接口环境：环境取自 MMKV "apiType"（默认本模块的环境），主机取自设置
     */
    fun changeApi() {
        curEvnTye = App.instance.mmkv.decodeInt("apiType", App.instance.getCurModuleEvnType())
        isDevelop = App.instance.getCurModuleIsDevelop()
        readServer()
    }

    private fun readServer() {
        IP = "http://$server/"
        DOWNLOAD_IP = IP
        UPLODAD_IP = IP
        skyDriveMediaIp = IP + "media/"
        AUDIT_HOST_IP = serverHost
        AUDIT_PORT = serverPort
        TIME_URL = IP
    }
}
