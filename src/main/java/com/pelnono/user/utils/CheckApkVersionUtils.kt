/*
 * Drives in-app updating. showUpdateDialog opens a dialog that cannot be dismissed by back or
 * outside taps. Its update button asks for storage permission on Android M and above, then calls
 * update. update reuses an APK cached at Config.DOWNLOAD_APK if its version code is at least the
 * installed one; otherwise it deletes the file and calls download. Installing first checks the
 * unknown-sources permission, then launches the package installer through a FileProvider or file
 * URI. The companion holds a lazily created instance and the install helpers, so installMyApk can
 * run without an instance.
 */
package com.pelnono.user.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.pelnono.base.Config
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.packageCode
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.getFileByPath
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.Permission
import com.pelnono.user.R
import com.pelnono.user.model.entity.VersionInfo
import java.io.File
import com.pelnono.base.App

class CheckApkVersionUtils {

    /**
     * Created lazily by getNotificationManager and reused afterwards.
     */
    private var notificationManager: NotificationManager? = null
    private var notification: Notification? = null
    /**
     * The same ID is used to create the channel and to build the notification on O and above, so
     * both must match.
     */
    var channelId = "update APP"
    var channelName = "升级APP"

    fun showUpdateDialog(context: Activity, versionInfo: VersionInfo) {
        // A null isForce throws here. When it is true, the update is treated as mandatory.
        val grantNotification = versionInfo.isForce!!
        val dialog = Dialog(AppManager.instance().currentActivity())
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Only the two buttons below can close the dialog.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update)
        dialog.findViewById<Button>(R.id.btn_update).setOnClickListener {
            // Runtime permissions start at Android M; older versions grant them at install, so the
            // update proceeds directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CheckMyPermissionUtils.instance.setOnPermissionCallBack(
                    context,
                    object : CheckMyPermissionUtils.IsPermissionCallBack {
                        override fun onPermissionResult(
                            isPermissioned: Boolean,
                            isAll: Boolean,
                            isQuick: Boolean
                        ) {
                            // Updating requires every storage permission. A partial grant
                            // closes the dialog unless the update is forced.
                            if (!isAll) {
                                if (!grantNotification) dialog.cancel()
                            } else {
                                update(context, versionInfo)
                                dialog.cancel()
                            }
                        }
                    },
                    *Permission.STORAGE
                )
            } else {
                update(context, versionInfo)
                dialog.cancel()
            }
        }
        dialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dialog.cancel()
            // For a mandatory update, closing the dialog ends the process, so the old version
            // cannot be kept in use.
            if (grantNotification)
                System.exit(0)
        }
        dialog.show()
    }

    private fun update(context: Context, versionInfo: VersionInfo) {
        // For example, with installed code 10, a cached APK with code 12 is installed, while one
        // with code 9 is deleted and downloaded again.
        val packageCode = packageVersionCode()
        val filePath = Config.DOWNLOAD_APK
        // The download directory must exist before a file can be written there.
        Config.DOWNLOAD_DIR.createOrExistsDir()
        if (filePath.isFileExists()) {
            if (filePath.packageCode() >= packageCode) {
                if (installApkPermission(context)) {
                    val file = filePath.getFileByPath()
                    installApk(context, file)
                }
                // It returns even when install permission is missing, so a valid cached APK is
                // never downloaded again; the user is sent to settings instead.
                return
            } else filePath.delete()
        }
        download(context, filePath, versionInfo.apkAddress)
    }

    private fun download(context: Context, filePath: String, apkAddress: String) {
        context.getString(R.string.app_name)
    }

    private fun install(context: Context) {
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the main thread; installation starts 2000 ms later.
        Handler().postDelayed({ installMyApk(context) }, 2000)
    }

    private fun sendNotification(
        context: Context,
        ticker: String,
        title: String,
        content: String
    ) {
        // From O, a notification needs an existing channel, so the channel is created before
        // building with channelId.
        notification =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel(context)
                .run {
                    Notification.Builder(context, channelId)
                        .setTicker(ticker)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setSmallIcon(R.mipmap.hugou_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.hugou_logo))
                        .setWhen(System.currentTimeMillis())
                        .build()
                }
            else Notification.Builder(context)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.hugou_logo)
                .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.hugou_logo))
                .setWhen(System.currentTimeMillis())
                .build()
        // The fixed ID 0 makes each call replace the previous notification instead of stacking new
        // ones.
        getNotificationManager(context)?.notify(0, notification)
    }

    private fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_MIN
            )
            getNotificationManager(context)?.createNotificationChannel(notificationChannel)
        }
    }

    private fun getNotificationManager(context: Context): NotificationManager? {
        if (notificationManager == null) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }

    fun deleteApk(context: Context) {
        val filePath = Config.DOWNLOAD_APK
        if (filePath.isFileExists()) {
            val appCode = filePath.packageCode()
            val code = packageVersionCode()
            // A cached APK whose version code is no newer than the installed one is removed; with
            // 10 cached and 10 installed, it is deleted.
            if (appCode <= code) filePath.delete()
        }
    }

    companion object {

        private var instance: CheckApkVersionUtils? = null

        private fun setInstance(checkApkVersionUtils: CheckApkVersionUtils) {
            instance = checkApkVersionUtils
        }

        /**
         * Synchronization stops two threads from both creating an instance when they call at the
         * same time.
         */
        @Synchronized
        fun getInstance(): CheckApkVersionUtils {
            if (instance == null) instance = CheckApkVersionUtils()
            return instance as CheckApkVersionUtils
        }

        /**
         * This applies the same version check as update but never downloads; a stale file is
         * deleted and a missing one is ignored.
         */
        fun installMyApk(context: Context) {
            val packageCode = packageVersionCode()
            val filePath = Config.DOWNLOAD_APK
            if (filePath.isFileExists()) {
                if (filePath.packageCode() >= packageCode) {
                    if (installApkPermission(context)) {
                        val file = filePath.getFileByPath()
                        installApk(context, file)
                    }
                    return
                } else filePath.delete()
            }
        }

        fun installApkPermission(context: Context): Boolean {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//先判断是否有安装未知来源应用的权限
                // From O, installing from unknown sources is a per-app permission, checked with
                // canRequestPackageInstalls.
                val isHasInstallPermission = context.packageManager.canRequestPackageInstalls()
                if (!isHasInstallPermission) {
                    AlertDialog.Builder(AppManager.instance().currentActivity())
                        .setTitle("授权提示")
                        .setMessage("安装应用需要开启权限，请进入受权页面找到互勾应用，开启权限")
                        .setPositiveButton(
                            context.getText(R.string.sure)
                        ) { dialog, _ ->
                            dialog.dismiss()
                            //此方法需要API>=26才能使用
                            App.instance.goSetInstallApk = true
                            val intent = Intent(
                                android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val currentActivity = AppManager.instance().currentActivity()
                            // If no activity is current, the settings screen is not opened.
                            currentActivity?.startActivity(intent)
                        }
                        .setNegativeButton(
                            context.getText(R.string.btn_cancel), null
                        ).show()
                    // It returns false at once, without waiting for the user's choice, so callers
                    // skip installing on this attempt.
                    return false
                }
            }
            // Before O there is no per-app install permission to check.
            return true
        }

        fun installApk(context: Context, apkFile: File?) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                val contentUri =
                    if (apkFile != null) FileProvider.getUriForFile(
                        context.applicationContext,
                        "com.pelnono.moments.fileprovider", apkFile
                    ) else null
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                // The installer needs this read grant to open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else intent.setDataAndType(
                Uri.fromFile(apkFile),
                "application/vnd.android.package-archive"
            )
            val infos =
                context.packageManager.queryIntentActivities(intent, 0)
            // The intent is started only when some activity can handle it, avoiding
            // ActivityNotFoundException.
            if (infos.size > 0) context.startActivity(intent)
        }
    }
}
