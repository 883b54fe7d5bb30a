/*
 * Shows a title, a message and a cancel/confirm pair from dialog_common_tip, and reports which
 * button closed the dialog. BaseDialog's constructor already inflates the layout and runs initView
 * then initEvent, so the setters below can be called right after construction. A tap dismisses the
 * dialog, notifies dialogLinstener only on confirm, and then passes callBack whether confirm was
 * the button tapped.
 */
package com.pelnono.base.widget.base

import android.content.Context
import android.view.View
import android.widget.TextView

import com.pelnono.base.R
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack

class CommonConfirmDialog constructor(context: Context) : BaseDialog(context) {

    private var mTvContent: TextView? = null
    private var mTvCancle: TextView? = null
    private var mTvConfirm: TextView? = null
    private var mTvTitle: TextView? = null
    /**
     * Receives true after confirm and false after cancel.
     */
    var callBack: CommonForDataCallBack<Boolean>? = null
    private var dialogLinstener: CommonCallBack? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_common_tip
    }

    override fun initView() {
        //不能点击区域外退出
        setCanceledOnTouchOutside(false)
        mTvContent = findView(R.id.tv_dialog_content)
        mTvCancle = findView(R.id.tv__dialog_cancle)
        mTvConfirm = findView(R.id.tv__dialog_confirm)
        mTvTitle = findView(R.id.tv_dialog_title)
    }

    override fun initEvent() {
        mTvCancle!!.setOnClickListener(this)
        mTvConfirm!!.setOnClickListener(this)
    }

    /**
     * The dialog dismisses before either callback fires. A tap on confirm also notifies
     * dialogLinstener. callBack receives true for confirm and false for any other registered view.
     */
    override fun onClick(v: View) {
        this.dismiss()
        if (v == mTvConfirm) {
            dialogLinstener?.callBack()
        }
        callBack?.callBack(v == this.mTvConfirm)

    }

    fun setData(content: String) {
        mTvContent!!.text = content
    }

    /**
     * Takes a string resource id rather than text.
     */
    fun setData(content: Int) {
        mTvContent!!.setText(content)
    }

    /**
     * 设置取消text
     */
    fun setCancleText(cancleText: Int) {
        mTvCancle!!.setText(cancleText)
    }

    /**
     * 设置确认text
     */
    fun setConfirmText(confirmText: Int) {
        mTvConfirm!!.setText(confirmText)
    }

    /**
     * 设置头部
     */
    fun setTitle(title: String) {
        mTvTitle!!.text = title
    }

    /**
     * Expects a View visibility constant such as View.GONE.
     */
    fun setCancleVisible(visibility:Int){
        mTvCancle!!.visibility = visibility
    }

    fun setDialogLinstener(dialogLinstener: CommonCallBack?) {
        this.dialogLinstener = dialogLinstener
    }
}
