/*
 * Subclass of SwipeRefreshLayout that gives up a touch gesture once it turns mostly horizontal, so
 * a horizontally scrolling child keeps it. The down point is recorded, and the first move past the
 * touch slop that is more horizontal than vertical sets a flag. Later moves in that gesture then
 * return false without asking the parent.
 */
package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.math.abs

/**
 * 处理内嵌ViewPager 和SwipeRefreshLayout 的sliver滑动冲突
 *
 */
class RefreshLayout : SwipeRefreshLayout {
    /**
     * True only from the first horizontal move of a gesture until the next down, up or cancel
     * event.
     */
    private var isViewPager = false

    private var startX = 0f
    private var startY = 0f
    /**
     * Read from ViewConfiguration in both constructors, so it is scaled for the device density.
     */
    private var touchSlop: Int = 0

    constructor(context: Context) : super(context) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                isViewPager = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once flagged, moves skip the distance check and never reach super until a new
                // down event clears the flag.
                if (isViewPager) return false
                val endX: Float = ev.x
                val endY: Float = ev.y
                val distanceX = abs(startX - endX)
                val distanceY = abs(startY - endY)
                // With touchSlop 8, a move of 20 px across and 5 px down sets the flag; 20 across
                // and 30 down does not, so the parent may still start a refresh.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isViewPager = true
                    return false
                }
            }
            MotionEvent.ACTION_UP -> {
                isViewPager = false
            }
            MotionEvent.ACTION_CANCEL -> {
                isViewPager = false
            }
            else -> {
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
