/*
 * Shows short messages at the top of the screen through one shared Toast. Its custom layout, an
 * icon and a text view, is inflated once when the object is first used and stretched to the screen
 * width. success, warn, error and simple each refill the same icon and text views and show that
 * Toast again, so a new message replaces the content of the one already on screen. warn and error
 * use the same error icon, and simple hides the icon. Exceptions while showing are caught and
 * logged through KLog, and cancel hides the shared Toast.
 */
package com.pelnono.base.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.visible

object ToastUtils {

    /**
     * Shared Toast from App; every method below shows this same object, so the settings made in
     * init apply to all messages.
     */
    private var mToast = App.instance.toast

    var view: View
    var textView:TextView
    var imageView:ImageView
    var customToastBox: LinearLayout?=null
    init {
        view = LayoutInflater.from(App.instance.baseContext).inflate(R.layout.toast_custom, null)
        textView = view.findViewById(R.id.tv_text)
        imageView = view.findViewById(R.id.iv_icon)
        mToast.setGravity(Gravity.TOP, 0, 0)
        mToast.duration = Toast.LENGTH_SHORT
        mToast.view = view
        customToastBox = view.findViewById<LinearLayout>(R.id.ll_custom_toast_box)
        // The box width is set to the full screen width so the message spans the top edge.
        val linearParams = customToastBox?.layoutParams as LinearLayout.LayoutParams
        linearParams.width = ScreenUtils.getScreenWidth(App.instance)
        customToastBox?.layoutParams = linearParams
    }

    fun success(msg: String?) {
        try {
            imageView.visible()
            imageView.setBackgroundResource(R.drawable.icon_toast_success)
            textView.text = msg
            mToast.show()
        } catch (e: Exception) {
            // Errors are logged under the caller's tag rather than thrown, so a failed toast does
            // not interrupt the calling code.
            KLog.json(getStringTag(), e.message)
        }

    }

    fun success(resid: Int) {
        try {
            imageView.visible()
            imageView.setBackgroundResource(R.drawable.icon_toast_success)
            textView.setText(resid)
            mToast.show()
        } catch (e: Exception) {
            KLog.json(getStringTag(), e.message)
        }

    }

    fun warn(msg: String?) {
        try {
            imageView.visible()
            imageView.setBackgroundResource(R.drawable.icon_toast_error)
            textView.text = msg
            mToast.show()
        } catch (e: Exception) {
            KLog.json(getStringTag(), e.message)
        }

    }

    fun warn(resid: Int) {
        try {
            imageView.visible()
            imageView.setBackgroundResource(R.drawable.icon_toast_error)
            textView.setText(resid)
            mToast.show()
        } catch (e: Exception) {
            KLog.json(getStringTag(), e.message)
        }

    }

    fun error(msg: String?) {
        try {
            imageView.visible()
            imageView.setBackgroundResource(R.drawable.icon_toast_error)
            textView.text = msg
            mToast.show()
        } catch (e: Exception) {
            KLog.json(getStringTag(), e.message)
        }

    }

    fun simple(msg: String?) {
        try {
            // simple hides the icon with gone, so every later success, warn or error has to call
            // visible again, as each of them does.
            imageView.gone()
            textView.text = msg
            mToast.show()
        } catch (e: Exception) {
            KLog.json(getStringTag(), e.message)
        }

    }

    fun cancel() {
        mToast.cancel()
    }

    fun error(resid: Int) {
        try {
            imageView.visible()
            imageView.setBackgroundResource(R.drawable.icon_toast_error)
            textView.setText(resid)
            mToast.show()
        } catch (e: Exception) {
            KLog.json(getStringTag(), e.message)
        }

    }
}
