/*
 * Application base that holds process-wide state: attachBaseContext sets the singleton instance,
 * MMKV storage and API environment before onCreate runs. onCreate then starts logging, routing and
 * crash reporting, restores the saved user from MMKV, applies the stored language and fetches a
 * server-time offset on a worker thread. Counting activity starts and stops drives the background
 * flag through open hooks, and most other members are overridable defaults for subclasses.
 */
package com.pelnono.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.socks.library.KLog
import com.tencent.bugly.Bugly
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.pelnono.base.extensions.notNullSingleValue
import com.pelnono.base.hilt.HttpManager
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.LanguageType
import com.pelnono.base.network.NetworkManager
import com.pelnono.base.utils.LanguageUtil
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import javax.inject.Inject
import kotlin.concurrent.thread

open class App : Application() {

    /**
     * Assigned in attachBaseContext, which runs before onCreate, so onCreate can already read the
     * userinfo and language keys from it.
     */
    lateinit var mmkv: MMKV

    @Inject
    lateinit var httpManager: HttpManager

    @Inject
    lateinit var getUserInfo: GetUserInfo

    @JvmName("userInfoOf")
    fun getGetUserInfo(): GetUserInfo = getUserInfo

    /**
     * Milliseconds from the local clock to the server clock, written by the initServerTime thread
     * and read from any thread through getServerTime, hence volatile.
     */
    @Volatile
    var diffTime = 0L
    /**
     * app缓存文件目录
     */
    lateinit var BASE_CACHE_DIR: String

    /**
     * 是否退出app 跳转其他应用
     */
    var isJumpOther = false
    /**
     * 是否切到后台
     */
    var isRunInBackground = false

    /**
     * 安装应用
     */
    var isGoSetInstallApk = false
    /**
     * isGoSetInstallApk already owns setGoSetInstallApk on the JVM, so this alias renames both of
     * its accessors.
     */
    var goSetInstallApk: Boolean
        @JvmName("goSetInstallApkOf") get() = isGoSetInstallApk
        @JvmName("goSetInstallApkTo") set(value) { isGoSetInstallApk = value }
    @Inject
    lateinit var gson: Gson
    /**
     * Number of activities started and not yet stopped; it reaches zero only when the last visible
     * activity stops.
     */
    var appCount: Int = 0

    lateinit var toast: Toast

    companion object {
        /**
         * Set in attachBaseContext, before onCreate, so onCreate code such as Toast(instance) can
         * use it.
         */
        var instance: App by notNullSingleValue()

        @JvmName("instanceOf")
        fun getInstance(): App = instance
    }

    override fun onCreate() {
        super.onCreate()
        KLog.init(true)
        ARouter.openLog()
        ARouter.openDebug()
        ARouter.init(this)
        Bugly.init(applicationContext, getBuglyAppId(), true)
        //初始化app切到后台,切回来通知
        initBackgroundCallBack()
        toast = Toast(instance)
        // 读取本地存的用户信息
        val infoEntity =
                mmkv.decodeParcelable<GetUserInfo>("userinfo", GetUserInfo::class.java)
        // When nothing is saved, the injected GetUserInfo stays in place.
        if (null != infoEntity) {
            getUserInfo = infoEntity

        }

        //网络状态监听
        NetworkManager.instance.init(this)
        //语言设置
        val language = mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
        // The stored language, defaulting to follow-system, is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            language?.let {
                LanguageUtil.changeAppLanguage(this, it)
            }
        }
        // With filesDir "/data/x/files" this gives "/data/x/files/HuGou/".
        BASE_CACHE_DIR = filesDir.path + File.separator + "HuGou" + File.separator
        // The network call runs off the main thread; until it finishes, diffTime is 0 and
        // getServerTime returns plain local time.
        thread { initServerTime() }

    }

    private fun initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                KLog.json("create")

            }

            override fun onActivityStarted(activity: Activity) {
                // The next activity starts before the previous one stops (A at 1, B starts to 2, A
                // stops to 1), so moving between screens never hits zero.
                appCount++
                if (isRunInBackground) {
                    //说明app切到后台，这里是切回来
                    isJumpOther = false
                    back2App()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                KLog.json("Resumed")

            }

            override fun onActivityPaused(activity: Activity) {
                KLog.json("Paused")

            }

            override fun onActivityStopped(activity: Activity) {
                appCount--
                if (appCount == 0) {
                    Log.e("sgl", "leaveApp======")
                    //说明后台运行
                    leaveApp()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
                KLog.json("SaveInstanceState")

            }

            override fun onActivityDestroyed(activity: Activity) {
                KLog.json("Destroyed")
            }
        })


    }

    /**
     * Overrides of leaveApp or back2App should keep the flag update, since onActivityStarted reads
     * isRunInBackground to detect the return.
     */
    open fun leaveApp() {
        isRunInBackground = true
    }


    open fun back2App() {
        isRunInBackground = false
    }

    /**
     * 切换接口环境
     */
    open fun changeApi() {
        Config.changeApi()
    }

    /**
     * With bind_phone "123" this gives BASE_CACHE_DIR + "123/video_play", one folder per bound
     * phone value.
     */
    val playVideoCache:String
        get() = BASE_CACHE_DIR + mmkv.decodeString("bind_phone") + "/video_play"

    @JvmName("playVideoCacheOf")
    fun getPlayVideoCache(): String = playVideoCache


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
        MMKV.initialize(base, MMKVLogLevel.LevelError)
        // The !! fails fast if MMKV returns no default instance.
        mmkv = MMKV.defaultMMKV()!!
        MultiDex.install(base)
        // Runs before onCreate, so the API environment is chosen before any startup work uses it.
        changeApi()
    }


    /**
     * 退出登录
     */
    open fun exitAccount() {
        KLog.e("sgl", "退出账号")
        getUserInfo.clean()
        // The cleared user is written back under userinfo, so the next launch restores an empty
        // user; needInit and the current environment type are saved alongside.
        mmkv.encode("userinfo", getUserInfo)
        mmkv.encode("needInit", true)
        mmkv.encode("apiType", Config.curEvnTye)
    }

    open fun getPlatform(): String {
        return "Hugou"
    }

    val platform: String
        @JvmName("platformOf") get() = getPlatform()

    /**
     * 改变网络监听操作
     */
    open fun changeNetOperate(isNetConnected: Boolean) {
        KLog.e("sgl", "改变网络")
    }
    open fun getMessageCmds():MutableMap<Byte,Any>?=null

    open fun getCurModuleEvnType(): Int = 0
    open fun getCurModuleIsDevelop(): Boolean = true
    open fun getBuglyAppId(): String = "YOUR_BUGLY_APP_ID"
    open fun getMenus(): ArrayList<Any>? = null
    open fun getLanguage(): String = "zh-CN"

    /**
     * 改变个人安全密码设置状态
     */
    open fun setSecurityPasswordStatus(status: Int) {
        getUserInfo.securityPasswordStatus = status
        // Persisted at once so the status survives a restart through the userinfo restore in
        // onCreate.
        mmkv.encode("userinfo", getUserInfo)
    }

    /**
     * 获取远程服务器时间
     */
    fun initServerTime() {
        var uc: URLConnection? = null
        try {
            uc = URL(Config.TIME_URL).openConnection()
            uc.connect() // 连接
            val ld = uc.date // 取得网站日期时间
            // getDate returns 0 when the response has no Date header; the offset then stays 0
            // instead of becoming a large negative value.
            if (ld == 0L) {
                diffTime = 0L
            } else {
                // A server date 5000 ms ahead of local time gives diffTime 5000, so getServerTime
                // returns local time plus 5000.
                diffTime = ld - System.currentTimeMillis()
            }
        } catch (e: Exception) {
            // Any failure is only logged, and diffTime keeps its previous value.
            KLog.json(e.message)
        } finally {
            (uc as? HttpURLConnection)?.disconnect()
        }
    }

    fun getServerTime(): Long {
        return System.currentTimeMillis() + diffTime
    }

    val serverTime: Long
        @JvmName("serverTimeOf") get() = getServerTime()

    /**
     * 通知注册
     */
    open fun initPushSdk() {
        KLog.json("initPushSdk")
    }


}
