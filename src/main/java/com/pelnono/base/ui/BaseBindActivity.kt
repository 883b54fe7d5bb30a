/*
 * Repeats BaseActivity's content-view choice with data binding, so subclasses get a typed binding
 * for their own layout. With the toolbar shown, activity_base is bound and the subclass layout is
 * inflated into its baseContent, which is placed below the toolbar unless the status bar is
 * transparent.
 */
package com.pelnono.base.ui

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.pelnono.base.R
import com.pelnono.base.databinding.ActivityBaseBinding

import android.widget.RelativeLayout

abstract class BaseBindActivity<V : ViewDataBinding> : BaseActivity() {
    /**
     * Set only when getLayoutId() is non-zero; with zero the setContentView() hook runs and
     * reading b throws.
     */
    lateinit var b: V
    private lateinit var baseBinding: ActivityBaseBinding

    override fun setUiContentView() {
        if (getLayoutId() == 0) {
            setContentView()
            return
        }
        if (!showToolbar()) {
            b = DataBindingUtil.setContentView(this, getLayoutId())
            return
        }
        baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base)

        val layoutId = getLayoutId()
        b = DataBindingUtil.inflate(layoutInflater, layoutId, baseBinding!!.baseContent, true)
        baseContentView = baseBinding!!.baseContent

        if (!transparentStatusBar()){
            (baseBinding!!.baseContent.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.baseToolbar)
        }
        baseBinding!!.baseContent.requestLayout()
        // Brought to the front so it draws over baseContent when the two overlap.
        baseBinding!!.baseToolbar.bringToFront()
    }
}
