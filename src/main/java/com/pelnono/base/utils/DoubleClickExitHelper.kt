/*
 * Implements a two-press back gesture: the first back press shows a toast and opens a 2000 ms
 * window, and a second press inside that window sends the user to the home screen. A flag tracks
 * the open window, and a delayed runnable on a main-looper handler closes it and cancels the
 * toast, so the host activity must forward its key presses here.
 */
package com.pelnono.base.utils

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.Toast
import com.pelnono.base.R

/**
 * Activity按两次back键退出
 */
class DoubleClickExitHelper(activity: Activity) {
    private var mActivity: Activity
    private var isOnKeyBacking = false
    private var mHandler: Handler
    private var mBackToast: Toast? = null

    init {
        mActivity = activity
        mHandler = Handler(Looper.getMainLooper())
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOnKeyBacking) {
                isOnKeyBacking = false
                // Drop the pending timeout so it cannot reset the flag after this press.
                mHandler.removeCallbacks(onBackTimeRunnable)
                if (mBackToast != null) {
                    mBackToast!!.cancel()
                }

                // 第二次按返回键：回到桌面
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // Launches the home screen without finishing this activity.
                mActivity.startActivity(intent)

            } else {
                isOnKeyBacking = true
                if (mBackToast == null) {
                    // Created once and reused on later first presses.
                    mBackToast =
                        Toast.makeText(mActivity, mActivity.getString(R.string.other_twice_out), 2000)
                }
                mBackToast!!.show()
                mHandler.postDelayed(onBackTimeRunnable, 2000L)
            }
            // Consumes every back press, while other keys return false so the caller can handle
            // them.
            return true
        }
        return false
    }

    private val onBackTimeRunnable = Runnable {
        isOnKeyBacking = false
        if (mBackToast != null) {
            mBackToast!!.cancel()
        }
    }
}
