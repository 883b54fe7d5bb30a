/*
 * Shows a permission dialog that can only be left through its buttons: the positive one opens the
 * app's permission settings, the negative one closes the calling Activity.
 */
package com.pelnono.user.utils

import android.app.Activity
import android.app.AlertDialog

import com.hjq.permissions.XXPermissions
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.user.R

class DialogUtil {
    companion object {
        /**
         * 提示对话框
         * @param context Activity
         * @param title String
         * @param message String
         */
        fun launchAppDetailsSettings(context: Activity, title: String, message: String) {
            // setCancelable(false) below stops back-press and outside taps from dismissing it, so
            // one of the two buttons must be chosen.
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.to_set_up) { di, i ->
                    CheckMyPermissionUtils.instance.apply {
                        XXPermissions.gotoPermissionSettings(context)
                    }
                    di!!.cancel()
                }
                .setNegativeButton(R.string.cancel) { di, i ->
                    di!!.cancel()
                    // Declining finishes the Activity passed in, not just the dialog.
                    context.finish()
                }
                .setCancelable(false)
                .create()
                .show()
        }
    }
}
