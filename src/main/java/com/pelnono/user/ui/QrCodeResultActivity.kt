/*
 * Shows a scanned QR code's text and copies it to the clipboard when tapped. The text comes in
 * through startActivity under extra_result, is read in getIntentData and is displayed in
 * initValue. Tapping the text places it on the system clipboard as a plain-text clip with no
 * label, then shows a success toast.
 */
package com.pelnono.user.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import kotlinx.android.synthetic.main.activity_qrcode_result.*

class QrCodeResultActivity : BaseActivity() {
    // Null when the extra is missing, in which case the text view shows nothing.
    private var result: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_qrcode_result
    }

    override fun getIntentData() {
        super.getIntentData()
        result = intent.getStringExtra(extraResult)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.qrcode_result))
    }

    override fun initValue() {
        super.initValue()
        tv_result_code.text = result
    }

    override fun bindEventListener() {
        super.bindEventListener()
        val listener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    tv_result_code -> {
                        copyResult()
                    }
                }
            }
        }
        // The result text is the only clickable view; tapping it calls copyResult.
        listener.setViews(tv_result_code)
    }

    private fun copyResult() {
        val c =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText(null, result)
        // 将ClipData内容放到系统剪贴板里。
        c.setPrimaryClip(mClipData)
        if (c.hasPrimaryClip()) {
            c.getPrimaryClip().getItemAt(0).getText()
        }
        // The success toast is shown whether or not a clip was read back.
        ToastUtils.success(R.string.copy_success)
    }

    override fun showToolbar(): Boolean {
        return true
    }

    companion object {
        /**
         * startActivity writes this key and getIntentData reads it; both must use the same key for
         * the text to arrive.
         */
        private const val extraResult = "extra_result"
        fun startActivity(context: Context, result: String?) {
            val intent = Intent(context, QrCodeResultActivity::class.java)
            intent.putExtra(extraResult, result)
            context.startActivity(intent)
        }


    }
}
