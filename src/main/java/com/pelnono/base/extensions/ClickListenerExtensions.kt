/*
 * Extension helpers that give several views one shared listener instance in a single call, so the
 * handler tells views apart by the view it receives.
 */
package com.pelnono.base.extensions

import android.view.View
import android.widget.CompoundButton

//控件的监听事件，可以使用扩展方法来简化。
fun CompoundButton.OnCheckedChangeListener.setViews(vararg views: CompoundButton) {
    views.forEach {
        // This replaces any checked-change listener the button already had.
        it.setOnCheckedChangeListener(this)
    }
}

fun View.OnLongClickListener.setViews(vararg views: View) {
    views.forEach {
        it.setOnLongClickListener(this)
    }
}

/**
 * SingleClickListener is handed to setOnClickListener, so it has to be a View.OnClickListener.
 */
fun SingleClickListener.setViews(vararg views: View) {
    views.forEach {
        it.setOnClickListener(this)
    }
}

/** the same, with the listener first (setViews(listener, view1, view2)) */
@JvmName("setViewsOf")
fun setViews(listener: SingleClickListener, vararg views: View) = listener.setViews(*views)
