package com.pelnono.goudrive.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.BaseDialog
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.params.ObjectReportParams
import com.pelnono.goudrive.repository.GouDriveApi

/**
 * Asks for a name for an image and submits the name with the image as a base64 report. The dialog
 * sits full-width at the bottom. It closes only when the submission succeeds; on failure it stays
 * open so the user can retry.
 */
class ReportErrorDialog(context: Context, private var bmpBase64: String?) :
    BaseDialog(context, R.style.inputDialog) {

    private lateinit var mTvSubmit: TextView
    private lateinit var mEtInput: EditText

    override fun getLayoutId(): Int {
        return R.layout.dialog_report_error_object
    }

    /**
     * Both lateinit views are set here and must exist before initEvent registers the click
     * listener, or access throws.
     */
    override fun initView() {
        window.setGravity(Gravity.BOTTOM)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        mTvSubmit = findView(R.id.tv_report_error_submit)
        mEtInput = findView(R.id.et_report_error_input)
    }

    override fun initEvent() {
        mTvSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when {
            v == mTvSubmit -> {
                // Input is trimmed, so text of only whitespace counts as empty and is not sent.
                val inputStr = mEtInput.text.toString().trim()
                if (inputStr.isNotEmpty()) {
                    reportError(inputStr)
                } else {
                    ToastUtils.warn("名称不能为空")
                }
            }
        }
    }

    private fun reportError(inputText: String) {
        val params = ObjectReportParams().apply {
            // bmpBase64 is passed through as given, including null.
            image = bmpBase64
            imageType = "base64"
            name = inputText
        }
        // The request runs off the main thread and its results come back on the main thread, so
        // the toasts and dismiss are safe to touch the UI.
        GouDriveApi.imagerecognition(body = params.getBody())
            .io_main()
            .subscribeBy({
                ToastUtils.success(R.string.submit_success)
                dismiss()
            }, {
                ToastUtils.warn(context.getString(R.string.submit_fail))
            }, true)
    }
}
