/*
 * A ViewPager whose paging can be switched off: while setLocked(true) is in effect, it neither
 * intercepts nor handles touches, so swiping does not change pages. Otherwise it behaves like
 * ViewPager, except that an IllegalArgumentException from interception is caught.
 */
package com.pelnono.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class ShowBigMediaViewPager @JvmOverloads constructor
(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var isLocked = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isLocked) {
            try {
                // If the parent's interception throws IllegalArgumentException, this is treated as
                // not intercepting, so the event continues to the child.
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                // 忽略父类拦截触摸事件时抛出的异常
                false
            }
        } else {
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (!isLocked) {
            super.onTouchEvent(ev)
        } else {
            // Returning false leaves the event unconsumed while locked.
            false
        }
    }

    fun setLocked(isLocked: Boolean) {
        this.isLocked = isLocked
    }
}
