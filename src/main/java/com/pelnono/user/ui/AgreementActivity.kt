/*
 * Shows an agreement page in a com.tencent.smtt WebView and, from the bottom button, moves on to
 * RegisterInfoActivity with the code and hgNum extras this screen was started with. getIntentData
 * fills smsCode and hgNum, initView loads the page, and bindEventListener wires the button to
 * clickFn. Links tapped inside the page never navigate the embedded view; when a connection
 * exists, they open in WebActivity instead. The class is open, so subclasses can override clickFn
 * and call loadAgreement with their own URL.
 */
package com.pelnono.user.ui

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.socks.library.KLog
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R

/**
 *  用户协议
 */
@Route(path = "/user/AgreementActivity")
open class AgreementActivity : BaseActivity() {

    /**
     * Set in getIntentData from the CODE extra; empty when the screen is opened by its route
     * (Router.startAgreement), which sends no code.
     */
    protected lateinit var smsCode: String
    /**
     * Null when the HUGOU extra is missing, including when startActivity was given null; it is
     * passed on unchanged.
     */
    private var hgNum: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_agreement
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Points the context field at this activity; clickFn and the WebViewClient callbacks use
        // that field.
        context = this
    }

    override fun getIntentData() {
        super.getIntentData()
        // Falling back to an empty string means smsCode is always initialized once this runs, so
        // clickFn cannot hit an uninitialized lateinit property.
        smsCode = intent.getStringExtra(CODE) ?: ""
        hgNum = intent.getStringExtra(HUGOU)
    }

    override fun initView() {
        super.initView()

        setHeadTitle(R.string.agreement_nav_title)

        loadAgreement("http://app.agreement-host.example/protocol/")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        val singleClickListener: SingleClickListener = object:SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    // Only the bottom button is registered with this listener, so this is the only
                    // branch.
                    findViewById<LinearLayout>(R.id.ll_bottom_btn) ->  clickFn()

                }
            }
        }
        setViews(singleClickListener, findViewById<LinearLayout>(R.id.ll_bottom_btn))
    }

    /**
     * Default continue action; a subclass that overrides it changes where the button leads.
     */
    protected open fun clickFn() {
        RegisterInfoActivity.startActivity(context, smsCode, hgNum)
    }

    //webview 加载文章
    protected fun loadAgreement(url: String?) {
        // Paints the view with the window background colour so that it matches the screen around
        // it.
        findViewById<WebView>(R.id.wbv).setBackgroundColor(ContextCompat.getColor(this, R.color.color_window_bg))
        findViewById<WebView>(R.id.wbv).setBackgroundResource(R.color.color_window_bg)
        findViewById<WebView>(R.id.wbv).loadUrl(url)
        findViewById<WebView>(R.id.wbv).setWebViewClient(object:WebViewClient() {
            //该方法返回布尔值,参数(WebView view, String url)这一步说白了就是相当于在获取url,
            //url就是即将要进行跳转的页面,
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (!NetworkUtils.isConnected(context)) { //无网
                    ToastUtils.error(com.pelnono.base.R.string.error_net_hint)
                } else if (url != null) { //有网，跳转网页 WebActivity <- 外部网页
                    WebActivity.start(context, url, true)
                }
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Turns JavaScript on from the page-start callback, so it is set again each time a
                // page begins loading.
                view?.settings?.javaScriptEnabled = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                KLog.json("onPageFinished")
            }
        })
    }

    /**
     * 显示顶部栏
     * @return Boolean
     */
    override fun showToolbar(): Boolean {
        return true
    }

    companion object {
        /**
         * These keys are shared by startActivity and getIntentData; renaming only one side makes
         * the extra read back as missing.
         */
        private const val CODE = "code"
        private const val HUGOU = "HUGOU"
        fun startActivity(context: Context, code: String, hgNum: String?) {
            val intent = Intent(context, AgreementActivity::class.java)
            intent.putExtra(CODE, code)
            intent.putExtra(HUGOU, hgNum)
            context.startActivity(intent)
        }
    }
}
