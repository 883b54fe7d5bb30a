/*
 * Shows a web page in a ProgressWebView, set up from intent extras that the companion start
 * functions write. initView reads the title, toolbar visibility and background options, then init
 * turns on JavaScript, registers JavascriptCall under the name "android" and loads the URL. The
 * web client keeps every navigation in the same view and can copy the page title into the header,
 * and the chrome client drives the progress bar. The bridge methods only act while the current
 * page has the same scheme, host and port as the start URL. Wi-Fi data goes back to the page
 * through a javascript: call to setWifiInfo.
 */
package com.pelnono.base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.socks.library.KLog
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.pelnono.base.R
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.toJson
import com.pelnono.base.model.entity.WifiModel
import com.pelnono.base.utils.WifiUtil
import com.pelnono.base.view.ProgressWebView

open class WebActivity : BaseActivity() {

    lateinit var mWebView: WebView
    private var isHideHeaderBar: Boolean = false
    /**
     * Assigned in onCreate; the progress callback reaches the activity's views through it with
     * safe calls.
     */
    private var mContext: WebActivity? = null
    private var isShowTitle = true
    /**
     * Holds a color resource id, not a color value; init passes it both to ContextCompat.getColor
     * and to setBackgroundResource.
     */
    private var backgroundColor: Int = R.color.color_window_bg
    /**
     * The reference address for isTrustedPage; it is set in init together with mWebView.
     */
    private var startUrl: String? = null

    override fun getLayoutId(): Int = R.layout.activity_web

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
    }

    override fun initView() {
        super.initView()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        val title = intent.getStringExtra(TITLE)
        isShowTitle = intent.getBooleanExtra(IS_SHOW_TITLE, true)
        backgroundColor = intent.getIntExtra(BACKGROUND_COLOR, R.color.color_window_bg)
        isHideHeaderBar = intent.getBooleanExtra(IS_HIDE_HEADER_BAR, false)
        if (isHideHeaderBar) {
            toolbar?.gone()
        }

        // When the TITLE extra is missing or empty, the default title string is shown instead.
        setTitle(if (TextUtils.isEmpty(title)) "详情" else title)
        setHeadTitle(this.title)

        // Links the web view to the progress bar so it can report loading progress.
        findViewById<ProgressWebView>(R.id.baseWebView).setProgressBar(findViewById<ProgressBar>(R.id.progressBar))
        val url = intent.getStringExtra(URL)
        init(url)
    }

    fun init(url: String?) {
        // mWebView is lateinit. JavascriptCall and isTrustedPage read it, so a bridge call made
        // before init has run would fail.
        mWebView = findViewById<ProgressWebView>(R.id.baseWebView)
        startUrl = url
        findViewById<ProgressWebView>(R.id.baseWebView).settings.apply {
            javaScriptEnabled = true
        }

        //设置背景
        findViewById<ProgressWebView>(R.id.baseWebView).setBackgroundColor(ContextCompat.getColor(this, backgroundColor))
        findViewById<ProgressWebView>(R.id.baseWebView).setBackgroundResource(backgroundColor)
        // Page script reaches the bridge as android.getWifiInfo() and android.closePage().
        findViewById<ProgressWebView>(R.id.baseWebView).addJavascriptInterface(JavascriptCall(), "android")

        val web: WebView = findViewById<ProgressWebView>(R.id.baseWebView)
        findViewById<ProgressWebView>(R.id.baseWebView).loadUrl(url)
        findViewById<ProgressWebView>(R.id.baseWebView).webViewClient = MyWebViewClient(this, isShowTitle)
        findViewById<ProgressWebView>(R.id.baseWebView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // A value of 100 hides the bar; any other value shows it and sets it. For example,
                // 40 shows the bar at 40.
                if (newProgress == 100) {
                    mContext?.findViewById<View>(R.id.include)
                        ?.findViewById<ProgressBar>(R.id.progressBar)
                        ?.visibility = View.GONE
                } else {
                    mContext?.findViewById<View>(R.id.include)
                        ?.findViewById<ProgressBar>(R.id.progressBar)
                        ?.visibility = View.VISIBLE
                    mContext?.findViewById<View>(R.id.include)
                        ?.findViewById<ProgressBar>(R.id.progressBar)
                        ?.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        web.settings.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= 21) {
            web.settings.mixedContentMode = 0
        }
    }

    inner class MyWebViewClient(
        private val mContext: WebActivity,
        private val isShowTitle: Boolean
    ) : WebViewClient() {
        /**
         * Every link is loaded again in this same WebView, and returning true tells the WebView
         * that the load was handled here, so it never leaves the activity.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)

            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            KLog.json("onPageFinished")
            // With isShowTitle false, the title from the intent (or the default) stays for the
            // whole session.
            if (isShowTitle) {
                mContext.title = view.title
                setHeadTitle(view.title)
            }
        }

        fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
            handler.cancel()
        }
    }

    /**
     * The web view is destroyed before the activity's own teardown runs.
     */
    override fun onDestroy() {
        findViewById<WebView>(R.id.baseWebView).destroy()
        super.onDestroy()
    }

    /**
     * Back first steps through the page history, and the activity closes only when there is no
     * earlier page.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.baseWebView) != null
            && findViewById<WebView>(R.id.baseWebView).canGoBack()
        ) {
            findViewById<WebView>(R.id.baseWebView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns false when the current or start URL is null. Otherwise it compares only scheme, host
     * and port, so moving to another path on the same host returns true, while a change from http
     * to https returns false.
     */
    private fun isTrustedPage(): Boolean {
        val current = Uri.parse(mWebView.url ?: return false)
        val start = Uri.parse(startUrl ?: return false)
        return current.scheme == start.scheme && current.host == start.host && current.port == start.port
    }

    /**供js调用的接口*/
    inner class JavascriptCall {
        /**
         * Bridge methods are called off the main thread, so the work is posted to the web view.
         * Unit is returned at once, before the page check runs, and the result arrives later
         * through setWifiInfo.
         */
        @JavascriptInterface
        fun getWifiInfo(): Unit? {
            mWebView.post {
                if (!isTrustedPage()) return@post
                KLog.json("getWifiInfo")
                wifiFn()
            }
            return Unit
        }

        @JavascriptInterface
        fun closePage() {
            // The origin check and finish run on the UI thread; pages on other origins cannot
            // close the activity.
            runOnUiThread {
                if (isTrustedPage()) finish()
            }
        }

        /**
         * If tryGetWifiMac returns null, an empty WifiModel is sent instead, so the page still
         * receives a JSON value.
         */
        fun wifiFn() {
            val wifiModel = WifiUtil.instance.tryGetWifiMac(context as Activity)
            val entity = (wifiModel ?: WifiModel()).toJson()
            //转义后放入js字符串字面量
            val escaped = entity.replace("\\", "\\\\").replace("'", "\\'")
            mWebView.loadUrl("javascript:setWifiInfo('$escaped')")
        }
    }

    /**
     * These keys are shared by the start functions and initView. Any extra a start function leaves
     * out gets initView's default. For example, start(context, title, url) leaves the title shown,
     * the header bar visible and the default background.
     */
    companion object {

        private const val TITLE = "TITLE"
        private const val URL = "URL"
        private const val FROM = "from"
        private const val IS_SHOW_TITLE = "isShowTitle"
        private const val BACKGROUND_COLOR = "background_color"
        private const val IS_HIDE_HEADER_BAR = "isHideHeaderBar"

        fun start(context: Context, title: String, url: String) {
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra(TITLE, title)
            starter.putExtra(URL, url)
            context.startActivity(starter)
        }

        /**
         * No TITLE extra is set here, so the default title shows until onPageFinished replaces it
         * with the page title (when isShowTitle is true).
         */
        fun start(context: Context, url: String, isShowTitle: Boolean) {
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra(IS_SHOW_TITLE, isShowTitle)
            starter.putExtra(URL, url)
            context.startActivity(starter)
        }

        fun start(
            context: Context,
            title: String?,
            url: String?,
            isShowTitle: Boolean,
            backgroundColor: Int
        ) {
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra(TITLE, title)
            starter.putExtra(URL, url)
            starter.putExtra(IS_SHOW_TITLE, isShowTitle)
            starter.putExtra(BACKGROUND_COLOR, backgroundColor)
            context.startActivity(starter)
        }

        /**
         * @param title 标题
         * @param url 链接
         * @param from 类型
         */
        fun startActivity(
            context: Context,
            title: String?,
            url: String?,
            from: Int,
            isHideHeaderBar: Boolean
        ) {
            val starter = Intent(context, WebActivity::class.java)
            starter.putExtra(TITLE, title)
            starter.putExtra(URL, url)
            starter.putExtra(IS_HIDE_HEADER_BAR, isHideHeaderBar)
            starter.putExtra(FROM, from)
            context.startActivity(starter)
        }
    }
}
