/*
 * Wraps XXPermissions requests for an activity and also checks and toggles location providers.
 * setOnPermissionCallBack checks first, requests only when something is missing, and reports
 * through IsPermissionCallBack. isHasPermission and isHasLocationPermission request the storage or
 * location group and react on their own with toasts, by closing the activity or by opening the
 * permission settings. In each denial handler, quick marks the permanently refused case, and only
 * that case sends the user to settings.
 */
package com.pelnono.base.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri

import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions

class CheckMyPermissionUtils {

    /**
     * Used for location: a full or partial grant does nothing, and the finish flag alone decides
     * whether the activity closes before the settings page or the failure toast.
     */
    private fun requestPermissions(
            activity: Activity,
            finish: Boolean, vararg permission: String?) {
        val instance = XXPermissions.with(activity)
        instance.permission(*permission)
                .request(object : OnPermission {
                    override fun hasPermission(granted: MutableList<String>, isAll: Boolean) {
                    }

                    override fun noPermission(denied: MutableList<String>, quick: Boolean) {
                        if (quick) {
                            if (finish) {
                                activity.finish()
                            }
                            XXPermissions.gotoPermissionSettings(activity)
                        } else {
                            if (finish) {
                                activity.finish()
                            }
                            ToastUtils.error("获取权限失败")
                        }
                    }
                })
    }

    /**
     * Used for storage: finish governs partial grants and ordinary denials, while isMust alone
     * decides closing on a permanent denial, and settings still opens either way.
     */
    private fun requestPermissions(
            activity: Activity,
            finish: Boolean,
            isMust: Boolean,
            vararg permission: String?) {
        XXPermissions.with(activity)
                .permission(*permission)
                .request(object : OnPermission {
                    override fun hasPermission(granted: MutableList<String>, isAll: Boolean) {
                        if (!isAll) {
                            if (finish) {
                                activity.finish()
                            }
                            ToastUtils.error("获取权限成功，部分权限未正常授予")
                        }
                    }

                    override fun noPermission(denied: MutableList<String>, quick: Boolean) {
                        if (quick) {
                            ToastUtils.error("被永久拒绝授权，请手动授予权限")
                            if (isMust) {
                                // finish only schedules closing, so the settings page can still be
                                // launched from this activity on the next line.
                                activity.finish()
                            }
                            //如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(activity)
                        } else {
                            if (finish) {
                                activity.finish()
                            }
                            ToastUtils.error("获取权限失败")
                        }
                    }
                })
    }

    interface IsPermissionCallBack {
        fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean)
    }

    /**
     * Reports only request outcomes, so the first flag is always false here; a caller tells a
     * fresh full grant by isAll being true.
     */
    private fun requestMyPermissions(activity: Activity, callBack: IsPermissionCallBack?,
                                     vararg permission: String?) {
        XXPermissions.with(activity)
                .permission(*permission)
                .request(object : OnPermission {
                    override fun hasPermission(granted: MutableList<String>, isAll: Boolean) {
                        if (isAll) {
                            callBack?.onPermissionResult(false, true, false)
                        } else {
                            callBack?.onPermissionResult(false, false, false)
                        }
                    }

                    override fun noPermission(denied: MutableList<String>, quick: Boolean) {
                        if (quick) {
                            callBack?.onPermissionResult(false, false, true)
                        } else {
                            callBack?.onPermissionResult(false, false, false)
                        }
                    }
                })
    }

    fun setOnPermissionCallBack(activity: Activity, callBack: IsPermissionCallBack?, vararg permission: String?) {
        isHasPermissions(activity, callBack, *permission)
    }

    /**
     * Already holding every permission short-circuits with (true, true, false) and shows no
     * dialog.
     */
    private fun isHasPermissions(activity: Activity, callBack: IsPermissionCallBack?, vararg permission: String?) {
        if (XXPermissions.isHasPermission(activity, *permission)) {
            callBack?.onPermissionResult(true, true, false)
        } else {
            requestMyPermissions(activity, callBack, *permission)
        }
    }

    fun isHasPermission(activity: Activity, isMust: Boolean) {
        if (!XXPermissions.isHasPermission(activity, Permission.STORAGE)) {
            // Passing finish as true means a partial grant or ordinary denial always closes the
            // activity; isMust only matters when the denial is permanent.
            requestPermissions(activity, true, isMust, *Permission.STORAGE)
        }
    }

    fun isHasLocationPermission(activity: Activity) {
        if (!XXPermissions.isHasPermission(activity, Permission.LOCATION)) {
            // finish is false, so the activity is never closed on this path.
            requestPermissions(activity, false, *Permission.LOCATION)
        }
    }

    fun isOpen(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)// 判断GPS是否正常启动
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)//判断网络是否正常启动
        // Either provider counts, e.g. GPS off but network on still returns true.
        return gps || network
    }

    fun openGps(context: Context?) {
        val intent = Intent()
        intent.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider")
        intent.addCategory("android.intent.category.ALTERNATIVE")
        intent.data = Uri.parse("custom:3")
        try {
            // A cancelled PendingIntent is only printed, so the caller gets no sign that the send
            // failed.
            PendingIntent.getBroadcast(context, 0, intent, 0).send()
        } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
        }
    }

    private object Singleton {
        val holder = CheckMyPermissionUtils()
    }

    /**
     * instance and getInstance return the same object, built once from Singleton.holder, and JVM
     * class initialization keeps that single creation across threads. The JvmName avoids a clash
     * with the getter generated for the instance property.
     */
    companion object {
        val instance: CheckMyPermissionUtils = Singleton.holder

        @JvmName("instanceOf")
        fun getInstance(): CheckMyPermissionUtils = instance
    }
}
