/*
 * A ViewPager whose one-argument setCurrentItem jumps without smooth scrolling and whose swiping
 * can be switched off with setScroll.
 */
package com.pelnono.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that switches pages without the slide animation; setScroll(false) locks swiping.
 */
class NoAnimationViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var isScroll = true

    fun setScroll(scroll: Boolean) {
        isScroll = scroll
    }

    /**
     * When isScroll is false, both touch methods return false without calling super, so swipes
     * neither change the page nor are taken from child views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean = isScroll && super.onTouchEvent(ev)

    /**
     * Only this overload changes; setCurrentItem(item, true) still animates.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
