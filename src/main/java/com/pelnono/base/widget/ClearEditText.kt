/*
 * Shows a clear icon as the right compound drawable of an EditText and empties the field when a
 * tap lifts on that icon. The view registers itself as its own focus listener and text watcher:
 * losing focus hides the icon, gaining focus shows it if there is text, and each text change shows
 * it when the text is non-empty. Left, top and bottom compound drawables are kept when the icon is
 * toggled.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.socks.library.KLog
import com.pelnono.base.R

class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle) : AppCompatEditText(context, attrs, defStyleAttr), View.OnFocusChangeListener,
        TextWatcher {

    // 删除按钮的引用
    private var mClearDrawable: Drawable

    init {
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.icon_input_clear)!!
        // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws with the bounds already set.
        mClearDrawable.setBounds(0, 0, mClearDrawable.intrinsicWidth, mClearDrawable.intrinsicHeight)

        setClearIcon(false)
        // A listener set later with setOnFocusChangeListener replaces this one, and the icon then
        // stops following focus.
        onFocusChangeListener = this
        addTextChangedListener(this)
    }

    /**
     * 设置删除图标
     */
    fun setDrawable(mClearDrawable: Drawable) {
        this.mClearDrawable = mClearDrawable
        // The new icon appears only the next time setClearIcon runs, not immediately.
        mClearDrawable.setBounds(0, 0, mClearDrawable.intrinsicWidth, mClearDrawable.intrinsicHeight)
    }

    /**
     * 设置删除图标的显示与隐藏
     */
    private fun setClearIcon(isShow: Boolean) {
        val rightIcon = if (isShow) mClearDrawable else null
        // Keeps slots 0, 1 and 3 (left, top, bottom) and only replaces slot 2, the right side.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], rightIcon, compoundDrawables[3])
    }

    /**
     * 当ClearEditText焦点发生变化的时候 输入长度为零 隐藏删除图标 否则显示删除图标
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setClearIcon(text!!.isNotEmpty())
        } else {
            setClearIcon(false)
        }
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        // This runs on every text change even without focus, so setting text from code can show
        // the icon on an unfocused field.
        setClearIcon(s.isNotEmpty())
    }

    /**
     * 手指在删除图标区域内抬起时清除文本内容
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Checking slot 2 means taps clear only while the icon is actually shown.
        if (compoundDrawables[2] != null) {
            if (event.action == MotionEvent.ACTION_UP) {
                // Example: width 600, paddingRight 20 and an icon 40 wide accept x strictly
                // between 540 and 580.
                val isInnerWidth: Boolean = event.x > width - paddingRight - mClearDrawable.intrinsicWidth && event.x < width - paddingRight
                // The icon is assumed vertically centred: height 100 and icon height 40 accept y
                // strictly between 30 and 70.
                val isInnerHeight: Boolean = event.y > (height - mClearDrawable.intrinsicHeight) / 2 && event.y < (height + mClearDrawable.intrinsicHeight) / 2
                if (isInnerWidth && isInnerHeight) {
                    setText("")
                }
            }
        }
        // The event is always passed on, so the tap still moves the cursor and focus as usual
        // after clearing.
        return super.onTouchEvent(event)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        KLog.json("beforeTextChanged")
    }

    override fun afterTextChanged(s: Editable) {
        KLog.json("afterTextChanged")
    }
}
