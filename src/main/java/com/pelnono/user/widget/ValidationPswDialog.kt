/*
 * A password dialog built on BasePswDialog that checks the entered password before submitting it.
 * On submit it rejects input shorter than six characters with an error tip and otherwise passes
 * the text to the callback given at construction.
 */
package com.pelnono.user.widget

import android.content.Context
import android.view.View

import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.listener.ValidationPswListener
import com.pelnono.base.widget.BasePswDialog
import com.pelnono.user.R

class ValidationPswDialog(context: Context, commonCallBack: CommonForDataCallBack<String>) :
    BasePswDialog(context, commonCallBack) {

    private var validationPswListener: ValidationPswListener? = null

    fun setValidationPswListener(validationPswListener: ValidationPswListener?) {
        this.validationPswListener = validationPswListener
    }

    override fun onClick(view: View) {
        // The base handler runs first for every view, before the submit check.
        super.onClick(view)
        when (view) {
            mTvSubmit -> {
                val psw = mEtPsw?.text.toString()
                // 密码至少 6 位
                if (psw.length < 6) {
                    mTvErrorTip?.setText(R.string.input_psw_error_tip)
                    mTvErrorTip?.visibility = View.VISIBLE
                    // Returning here keeps the callback from receiving a too-short password.
                    return
                }
                // The raw text is passed on, e.g. a six-character input passes the check
                // unchanged.
                commonCallBack.callBack(psw)
            }
        }
    }
}
