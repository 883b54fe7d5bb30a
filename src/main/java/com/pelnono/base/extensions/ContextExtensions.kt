/*
 * Context and screen helpers used across the app. Density comes from the app's resources once
 * App.instance can be read, and from the system resources before that. Many helpers come as an
 * extension plus a plain function, and @JvmName gives each pair distinct names for Java callers.
 */
package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.pelnono.base.App
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.Random

/**
 * 屏幕、包信息、键盘等与 Context 相关的工具
 */
private fun density(): Float =
    (if (isAppReady()) App.instance.resources else Resources.getSystem()).displayMetrics.density

/**
 * An IllegalStateException while reading App.instance counts as not ready; other exceptions are
 * not caught.
 */
private fun isAppReady(): Boolean = try {
    App.instance
    true
} catch (e: IllegalStateException) {
    false
}

/**
 * The Float form is not rounded: 3 dp at density 2.75 gives 8.25.
 */
fun dp2px(dp: Float): Float = dp * density()

/**
 * The Int form rounds to nearest: 3 dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8.
 */
fun dp2px(dp: Int): Int = (dp * density() + 0.5f).toInt()

/**
 * On the JVM this and dp2px(Int) would both take one int, so the extension needs another name
 * there.
 */
@JvmName("dp2pxOf")
fun Int.dp2px(): Int = dp2px(this)

fun Context.displayMetrics(): DisplayMetrics = resources.displayMetrics

fun Context.getScreenWidthPx(): Int = resources.displayMetrics.widthPixels

@JvmName("getScreenWidthPxOf")
fun getScreenWidthPx(context: Context): Int = context.getScreenWidthPx()

fun Context.getScreenHeightPy(): Int = resources.displayMetrics.heightPixels

@JvmName("getScreenHeightPyOf")
fun getScreenHeightPy(context: Context): Int = context.getScreenHeightPy()

fun getStringTag(any: Any): String = any.javaClass.simpleName

@JvmName("getStringTagOf")
fun Any.getStringTag(): String = getStringTag(this)

/**
 * true when v is an EditText and the touch is outside it
 */
fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
    if (v !is EditText) return false
    val location = intArrayOf(0, 0)
    v.getLocationInWindow(location)
    val left = location[0]
    val top = location[1]
    // Bounds are strict, so a touch exactly on an edge counts as outside. With left 100 and width
    // 200, x 100 and x 300 are outside and x 150 is inside.
    return !(event.x > left && event.x < left + v.width && event.y > top && event.y < top + v.height)
}

fun hideSoftInput(activity: Activity) {
    // Uses the decor view when nothing has focus, so there is still a window token to pass.
    val view = activity.currentFocus ?: activity.window.decorView
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideSoftInputOf")
fun Activity.hideSoftInput() = hideSoftInput(this)

fun Context.inflateLayout(layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(this).inflate(layoutId, root, attachToRoot)

/**
 * 是否允许截屏（FLAG_SECURE）
 */
fun Activity.canScreenShot(can: Boolean) {
    // FLAG_SECURE blocks screenshots and screen recording of the window; can = true clears it.
    if (can) window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    else window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

/**
 * 是否安装了包名为 packageName 的应用
 */
fun Context.checkPackInfo(packageName: String): Boolean = try {
    // A package that is not installed throws NameNotFoundException and gives false.
    packageManager.getPackageInfo(packageName, 0) != null
} catch (e: PackageManager.NameNotFoundException) {
    false
}

@JvmName("checkPackInfoOf")
fun checkPackInfo(context: Context, packageName: String): Boolean = context.checkPackInfo(packageName)

/**
 * 申请权限组：全部同意时 onGranted，否则 onDenied
 */
fun Activity.checkPermission(onGranted: () -> Unit, onDenied: () -> Unit, vararg permissions: Array<String>) {
    // Each vararg group is flattened into one list of permission names before the request.
    CheckMyPermissionUtils.instance.setOnPermissionCallBack(this, object : CheckMyPermissionUtils.IsPermissionCallBack {
        override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
            // Either isPermissioned or isAll counts as granted; isQuick plays no part.
            if (isPermissioned || isAll) onGranted() else onDenied()
        }
    }, *permissions.flatMap { it.asList() }.toTypedArray())
}

@Suppress("DEPRECATION")
fun packageVersionCode(): Int =
    App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionCode

fun packageVersionName(): String =
    App.instance.packageManager.getPackageInfo(App.instance.packageName, 0).versionName ?: ""

/**
 * versionCode of the APK file at this path (0 when it cannot be read)
 */
@Suppress("DEPRECATION")
fun String.packageCode(): Int =
    App.instance.packageManager.getPackageArchiveInfo(this, 0)?.versionCode ?: 0

/**
 * 随机 4 位验证码（数字与字母）
 */
fun Context.getVerifyCode(): String {
    val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
    val random = Random()
    // Four independent draws over the 62 characters, so characters may repeat.
    return (1..4).map { chars[random.nextInt(chars.length)] }.joinToString("")
}

/**
 * 刷新控件：可下拉刷新、可上拉加载
 */
fun SmartRefreshLayout.setHeadAndFooterStyle(context: Context) {
    setEnableRefresh(true)
    setEnableLoadMore(true)
}

/**
 * 0 不能刷新，1 能刷新，2 不能加载，3 能加载；同时结束正在进行的刷新/加载
 */
fun SmartRefreshLayout.setRefreshModel(mode: Int) {
    finishRefresh()
    finishLoadMore()
    // A mode outside 0 to 3 matches no branch, so the call only finishes the running refresh and
    // load.
    when (mode) {
        0 -> setEnableRefresh(false)
        1 -> setEnableRefresh(true)
        2 -> setEnableLoadMore(false)
        3 -> setEnableLoadMore(true)
    }
}
