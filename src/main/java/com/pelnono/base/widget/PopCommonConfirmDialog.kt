/*
 * A confirmation popup that fills the screen width: it shows a title, a hint, a confirm button and
 * an optional cancel button, and reports which one the user chose. Each constructor stores its
 * arguments in fields, then calls initalize() to inflate and fill the layout, then initWindow() to
 * size and style the window. Clicks reach onSingleClick, which fires the callbacks, sets
 * choiceReported and calls dismiss(). The overridden dismiss() uses that flag so that
 * booleanCallBack hears exactly one answer per dismissal, with false standing in when no button
 * was pressed.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.base.R
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack

class PopCommonConfirmDialog : PopupWindow {

    /**
     * Assigned in initalize() to the confirm TextView, so setConfirmColor() can recolor it after
     * construction.
     */
    var comfirmTx: TextView? = null
    var cancelTitle: String? = null
    /**
     * Gets true on confirm, and false on cancel or on any other dismissal. Only the first
     * constructor sets it.
     */
    var booleanCallBack: CommonForDataCallBack<Boolean>? = null

    lateinit var context: Context
    /**
     * Read by initalize() when it picks the confirm color, so it must be assigned before
     * initalize() runs. Only the second constructor sets it; the others leave it false.
     */
    private var isDanger = false
    /**
     * Set when a button has already reported the choice, so dismiss() does not report a second,
     * false answer.
     */
    private var choiceReported = false

    /**
     * Each constructor assigns title and hint before calling initalize(), which reads them;
     * reading either one earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var hint: String
    var confirm: String? = null

    var callBack: CommonCallBack? = null

    /**
     *@param context 上下文
     *@param title 标题
     *@param hint 提示
     *@param confirm 确认
     *@param cancelTitle 取消
     *@param callBack 操作方式的回调
     */
    constructor(
        context: Context,
        title: String,
        hint: String,
        confirm: String?,
        cancelTitle: String?,
        callBack: CommonForDataCallBack<Boolean>?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.cancelTitle = cancelTitle
        this.booleanCallBack = callBack
        // The order matters: initalize() reads the fields assigned just above, and initWindow()
        // then configures the window that holds the inflated content.
        initalize()
        initWindow()
    }

    /**
     *@param context 上下文
     *@param title 标题
     *@param hint 提示
     *@param confirm 确认
     *@param callBack 操作方式的回调
     */
    constructor(
        context: Context,
        title: String,
        hint: String,
        confirm: String?,
        isDanger: Boolean,
        callBack: CommonCallBack?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.confirm = confirm
        this.isDanger = isDanger
        this.callBack = callBack
        initalize()
        initWindow()
    }

    constructor(
        context: Context,
        title: String,
        hint: String,
        confirm: String?,
        callBack: CommonCallBack?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.callBack = callBack
        this.confirm = confirm
        initalize()
        initWindow()
    }

    /**
     * This constructor leaves confirm and cancelTitle null, so the layout's own confirm text is
     * kept and the cancel button is hidden.
     */
    constructor(
        context: Context,
        title: String,
        hint: String,
        callBack: CommonCallBack?
    ) : super(context) {
        this.context = context
        this.title = title
        this.hint = hint
        this.callBack = callBack
        initalize()
        initWindow()
    }

    private fun initalize() {
        val viewInflater = LayoutInflater.from(context).inflate(
            R.layout.dialog_pop_confirm_common, null
        )
        contentView = viewInflater
        comfirmTx = viewInflater.findViewById(R.id.dialog_pop_confirm)
        // An empty title or hint removes its TextView instead of showing a blank line.
        if (TextUtils.isEmpty(title)) {
            contentView.findViewById<TextView>(R.id.dialog_pop_title).gone()
        } else {
            contentView.findViewById<TextView>(R.id.dialog_pop_title).text = title
        }
        if (TextUtils.isEmpty(hint)) {
            contentView.findViewById<TextView>(R.id.dialog_pop_hint).gone()
        } else {
            contentView.findViewById<TextView>(R.id.dialog_pop_hint).text = hint
        }
        // When confirm is null or empty, the layout's text and color stay as they are, so isDanger
        // has no effect. For example, confirm "Delete" with isDanger true shows "Delete" in
        // color_tv_f74.
        if (!TextUtils.isEmpty(confirm)) {
            viewInflater.findViewById<TextView>(R.id.dialog_pop_confirm).text = confirm
            viewInflater.findViewById<TextView>(R.id.dialog_pop_confirm)
                .setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isDanger) R.color.color_tv_f74 else R.color.color_blue_006
                    )
                )
        }
        // Only the first constructor assigns cancelTitle, so the cancel button is hidden when any
        // other constructor is used.
        if (TextUtils.isEmpty(cancelTitle)) {
            contentView.findViewById<TextView>(R.id.dialog_pop_cancel).gone()
        } else {
            contentView.findViewById<TextView>(R.id.dialog_pop_cancel).text = cancelTitle
            contentView.findViewById<TextView>(R.id.dialog_pop_cancel).visible()
        }

        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // Each branch compares the clicked view with a fresh lookup of the same id. A tap
                // on ll_popBox reports nothing here, so dismiss() then reports false.
                if (v == viewInflater.findViewById<RelativeLayout>(R.id.ll_popBox)) {
                    dismiss()
                } else if (v == viewInflater.findViewById<TextView>(R.id.dialog_pop_confirm)) {
                    // Confirm notifies both callback types. The flag is set before dismiss() so
                    // that dismiss() skips its fallback false.
                    booleanCallBack?.callBack(true)
                    callBack?.callBack()
                    choiceReported = true
                    dismiss()
                } else if (v == viewInflater.findViewById<TextView>(R.id.dialog_pop_cancel)) {
                    booleanCallBack?.callBack(false)
                    choiceReported = true
                    dismiss()
                }
            }
        }.setViews(
            viewInflater.findViewById<View>(R.id.ll_popBox),
            viewInflater.findViewById<TextView>(R.id.dialog_pop_confirm),
            viewInflater.findViewById<TextView>(R.id.dialog_pop_cancel)
        )
        // Half-opaque black (alpha 0x80). initWindow() runs after this and replaces it with the
        // transparent drawable.
        setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
    }


    /**
     * Shows the popup anchored to the bottom of mView's window and returns this, so a caller can
     * chain calls.
     */
    fun showAtBottom(mView: View?): PopCommonConfirmDialog {
        showAtLocation(mView, Gravity.BOTTOM, 0, 0)
        return this
    }

    private fun initWindow() {
        // Uses the full display width in pixels, for example 1080 on a 1080-pixel-wide screen.
        width = context.resources.displayMetrics.widthPixels
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()
        val dw = ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        setBackgroundDrawable(dw)
        elevation = 0f
        animationStyle = R.style.popwindow_anim_style
    }

    /**
     * Takes a resolved color int, not a resource id, and overrides the color chosen from isDanger.
     */
    fun setConfirmColor(color: Int) {
        comfirmTx?.setTextColor(color)
    }

    /**
     * Outside touches also come through here. Example: on an outside tap choiceReported is false,
     * so false is reported; on confirm it is true, so only the earlier true is seen.
     */
    override fun dismiss() {
        super.dismiss()
        if (!choiceReported) booleanCallBack?.callBack(false)
        // Resetting the flag makes a later showing of the same instance report false again if it
        // is closed without a choice.
        choiceReported = false
    }
}
