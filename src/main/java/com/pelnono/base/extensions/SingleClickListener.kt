/*
 * Sorts clicks by the gap since the previous click: more than 300 ms calls onSingleClick,
 * otherwise onDoubleClick. Every click resets the timer, so taps 200 ms apart all count as double
 * after the first.
 */
package com.pelnono.base.extensions

import android.view.View
import com.socks.library.KLog

public abstract class SingleClickListener : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val currentTime: Long = System.currentTimeMillis()
        val isSingleClick = currentTime - lastClickTime > MIN_CLICK_DELAY_TIME
        if (isSingleClick) {
            lastClickTime = currentTime
            onSingleClick(v)
        } else {
            lastClickTime = currentTime
            onDoubleClick(v)
        }
    }

    open fun onDoubleClick(v: View) {
        KLog.json("onDoubleClick")
    }

    abstract fun onSingleClick(v: View)

    companion object {
        const val MIN_CLICK_DELAY_TIME = 300
    }
}
