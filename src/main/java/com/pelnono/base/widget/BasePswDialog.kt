/*
 * Shows a full-width password dialog at the bottom of the screen, built from the layout that
 * getLayoutId returns. initView finds the input, error tip and submit views. initEvent then wires
 * them: the submit button turns clickable and recoloured only while the input has text, and typing
 * hides any shown error. A touch outside the dialog hides the soft keyboard, and a keyboard-hide
 * callback dismisses the dialog. The callback passed in is kept for subclasses; nothing in this
 * class invokes it.
 */
package com.pelnono.base.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.socks.library.KLog
import com.pelnono.base.R
import com.pelnono.base.common.SpaceFilter
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.SoftKeyBoardListener
import com.pelnono.base.utils.Utils
import com.pelnono.base.widget.base.BaseDialog

/**
 * 密码验证弹窗
 */
open class BasePswDialog(context: Context?, commonCallBack: CommonForDataCallBack<String>) : BaseDialog(context!!, R.style.inputDialog), SoftKeyBoardListener {

    protected var mEtPsw: NullMenuEditText? = null

    protected var mTvErrorTip: TextView? = null
    /**
     * Held as a protected var so subclasses can call or replace it when they handle submission.
     */
    protected var commonCallBack: CommonForDataCallBack<String> = commonCallBack

    override fun getLayoutId(): Int {
        return R.layout.dialog_validation_psw
    }

    override fun initView() {
        // Full width with wrap-content height at the bottom makes the dialog sit like a panel
        // above the keyboard.
        val window = window!!
        window.setGravity(Gravity.BOTTOM)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params

        mEtPsw = findView(R.id.et_validation_psw) as NullMenuEditText?
        mTvErrorTip = findView(R.id.tv_validation_error_tip) as TextView?
        mTvSubmit = findView(R.id.tv_validation_submit) as TextView?
    }

    /**
     * Set in initView; initEvent uses it with !!, so initView must run before initEvent.
     */
    protected var mTvSubmit: TextView? = null

    override fun initEvent() {
        // setOnClickListener makes the view clickable, so the call below must come after it to
        // leave the button disabled until text is entered.
        mTvSubmit!!.setOnClickListener(this)
        setSubmitOperateView(false)
        //限制输入空格、最大字符
        mEtPsw!!.setFilters(arrayOf(SpaceFilter(), InputFilter.LengthFilter(16)))
        mEtPsw!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                KLog.json("onTextChanged")
            }

            override fun afterTextChanged(s: Editable) {
                // Submit is enabled whenever the text is non-empty, including text set from code.
                setSubmitOperateView(s.isNotEmpty())
                //重置错误的提示信息
                if (mTvErrorTip!!.visibility == View.VISIBLE) {
                    // Uses INVISIBLE rather than GONE, so the tip keeps its space and the layout
                    // does not jump.
                    mTvErrorTip!!.visibility = View.INVISIBLE
                    mTvErrorTip!!.text = ""
                }
            }
        })
    }

    fun setSubmitOperateView(click: Boolean) {
        // Only the click state and text colour change; the button stays enabled and focusable.
        mTvSubmit!!.isClickable = click
        if (click) {
            mTvSubmit!!.setTextColor(ContextCompat.getColor(context, R.color.color_bg_4e7fff))
        } else {
            mTvSubmit!!.setTextColor(ContextCompat.getColor(context, R.color.color_blue_40))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (isShowing) {
            if (shouldCloseOnTouch(context, event)) {
                // Only hides the keyboard here; whether the dialog itself closes is left to
                // super.onTouchEvent and the keyboard-hide callback.
                mEtPsw?.let { Utils.hideSoftInput(context, it) }
            }
        }
        return super.onTouchEvent(event)
    }

    fun shouldCloseOnTouch(context: Context, event: MotionEvent): Boolean {
        val eventAction = event.action
        // Fires only on ACTION_DOWN outside the window while the decor view exists, so one outside
        // tap triggers once rather than on every move.
        return ((eventAction == MotionEvent.ACTION_DOWN)
                && isOutOfBounds(context, event)
                && window!!.peekDecorView() != null)
    }

    private fun isOutOfBounds(context: Context, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // The slop widens the window edge: with a decor width of 1080 and a slop of 16, only x
        // above 1096 or below -16 counts as outside.
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = window!!.decorView
        return (x < -slop) || (y < -slop)
                || (x > (decorView.width + slop))
                || (y > (decorView.height + slop))
    }

    override fun keyBoardShow(height: Int) {
        KLog.json("keyBoardShow")
    }

    override fun keyBoardHide(height: Int) {
        // Closing with the keyboard means that hiding it, for example by the outside touch above,
        // also dismisses the dialog.
        dismiss()
    }
}
