/*
 * Serves as the common base for screens. onCreate runs a fixed chain of overridable hooks: content
 * view, toolbar lookup, EventBus, intent data, toolbar, view, values, data and then listeners. The
 * content view is either the subclass layout alone or that layout placed inside the shared
 * activity_base container with its toolbar, and it sits below the toolbar unless the status bar is
 * transparent. Status bar icon colour goes through an observed property, so system UI flags change
 * only when the mode changes. The base context carries the stored language, the activity is
 * tracked in AppManager until onDestroy, and a touch outside the focused field can hide the
 * keyboard.
 */
package com.pelnono.base.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.socks.library.KLog
import com.tencent.mmkv.MMKV
import com.pelnono.base.App
import com.pelnono.base.R
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.isShouldHideKeyboard
import com.pelnono.base.model.LanguageType
import com.pelnono.base.utils.LanguageUtil
import com.pelnono.base.utils.Utils
import com.pelnono.base.view.ToolbarLayout
import com.pelnono.base.widget.LoadingDialog

import java.util.Locale

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned to this in onCreate, so reading it before onCreate throws.
     */
    lateinit var context: Context
    lateinit var loadingDialog: LoadingDialog


    /**
     * Looked up by R.id.baseToolbar after setUiContentView, so it is null when the content view
     * has no such id; every toolbar helper below uses ?. and then does nothing.
     */
    var toolbar: ToolbarLayout? = null
        /**
         * Renamed on the JVM so the property getter does not clash with the explicit getToolbar()
         * below.
         */
        @JvmName("toolbarOf") get
        protected set

    fun getToolbar(): ToolbarLayout? = toolbar
    @JvmName("contextOf") fun getContext(): Context = context

    protected var baseContentView:RelativeLayout?=null

    /**
     * Starts at STATUS_BAR_NONE, so the first setStatusBarMode call always differs and applies
     * flags, while repeating the same mode does nothing.
     */
    private var statusBarMode: Int by Delegates.observable(STATUS_BAR_NONE){
        _, oldValue, newValue -> if (oldValue != newValue) statusBar(newValue)
    }
     var preTitle:String?=null

    abstract fun getLayoutId(): Int

    companion object {
        private const val STATUS_BAR_DARK = 0
        private const val STATUS_BAR_LIGHT = 1
        private const val STATUS_BAR_NONE = -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
       // Read before addActivity(this) below, so this activity is not yet registered when the top
       // activity is taken.
       val topActivity = AppManager.instance().currentActivity()
        preTitle = topActivity?.title.toString()
        KLog.json("sgl","preTitle=="+preTitle)
        super.onCreate(savedInstanceState)
        context=this
        // Created before any hook runs, so showDialog and dismissDialog can be used from subclass
        // hooks.
        loadingDialog = LoadingDialog(context, R.style.Custom_Progress)
        // Runs before the content view exists, and it applies dark icons unless isFullScreen() is
        // overridden to return true.
        setStatusBarMode(false)

        AppManager.instance().addActivity(this)

        // Must come before the findViewById lookup of the toolbar, which searches the view set
        // here.
        setUiContentView()

        toolbar = findViewById(R.id.baseToolbar)
        // Default back action; setBackFn replaces this listener.
        toolbar?.setBackClickListener { onBackPressed() }

        registeredEventBus()

        getIntentData()

        initToolbar()

        initView()

        initValue()

        getData()

        bindEventListener()
    }

    fun languageIsEnglish():Boolean{
       // Returns true only when the stored language maps to a locale whose language equals
       // Locale.ENGLISH's; a missing MMKV instance, a missing value or a null mapping gives false.
       val language = MMKV.defaultMMKV()?.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
        val loacl = language?.let { LanguageUtil.getLocaleByLanguage(it) }
        if(loacl != null){
            if (Locale.ENGLISH.language == loacl.language){
               return true
            }
        }
        return false
    }

    fun showDialog() {
        if (!loadingDialog.isShowing)
            loadingDialog.show()
    }

    fun dismissDialog() {
        if (loadingDialog.isShowing)
            loadingDialog.dismiss()
    }

    /**
     * Runs before onCreate, so every resource lookup of this activity uses the stored language; a
     * null value is passed as an empty string.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = App.instance.mmkv.decodeString("language", LanguageType.FOLLOW_SYSTEM.language)
        super.attachBaseContext(newBase?.let { LanguageUtil.attachBaseContext(it, language?:"") })
    }

    open fun setUiContentView() {
        // Zero delegates to the setContentView() hook, and a hidden toolbar uses the layout alone.
        if (getLayoutId() == 0) {
            setContentView()
            return
        }

        if (!showToolbar()) {
            setContentView(getLayoutId())
            return
        }
        if (transparentStatusBar()) {

            setContentView(R.layout.activity_base)
            baseContentView = findViewById<RelativeLayout>(R.id.baseContent)!!
            // Inflating with baseContentView as root attaches the subclass layout to it.
            View.inflate(this, getLayoutId(), baseContentView)
            val baseToolbar = findViewById<ToolbarLayout>(R.id.baseToolbar)
            // With a transparent status bar the content is not placed below the toolbar, so the
            // toolbar is brought to the front to draw over the overlapping content.
            baseToolbar?.bringToFront()
        } else {
            setContentView(R.layout.activity_base)
            baseContentView = findViewById<RelativeLayout>(R.id.baseContent)!!
            val baseToolbar = findViewById<ToolbarLayout>(R.id.baseToolbar)!!
            View.inflate(this, getLayoutId(), baseContentView)
            (baseContentView?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, R.id.baseToolbar)
            baseContentView?.requestLayout()
            baseToolbar.bringToFront()
        }


    }

    fun setStatusBarMode(light: Boolean) {
        if (isFullScreen()) return
        statusBarMode = if (light) STATUS_BAR_LIGHT else STATUS_BAR_DARK
    }

    private fun statusBar(mode: Int) {
        // Light status bar flags exist only from API 23, so older versions keep their flags. Light
        // mode sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (0x2000) and dark mode clears it; with a
        // transparent status bar, dark mode on vis 0x2000 gives (0x2000 and not 0x2000) or 0x400,
        // which is 0x400 with LAYOUT_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var vis  = window.decorView.systemUiVisibility
            if (transparentStatusBar()) {
                window.decorView.systemUiVisibility = when (mode){
                    STATUS_BAR_LIGHT -> vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    STATUS_BAR_DARK -> vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv() or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    else -> vis
                }
            } else {
                window.decorView.systemUiVisibility = when (mode){
                    STATUS_BAR_LIGHT -> vis or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    STATUS_BAR_DARK -> vis and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    else -> vis
                }
            }
        }
    }

    open fun transparentStatusBar(): Boolean {
        return false
    }

    open fun isFullScreen(): Boolean {
        return false
    }

    open fun isHideSoftInput(): Boolean {
        return true
    }

    open fun setContentView() {
    }

    open fun showToolbar(): Boolean {
        return true
    }

    open fun getIntentData() {

    }

    open fun initValue() {

    }

    open fun getData() {

    }

    open fun bindEventListener() {

    }

    open fun registeredEventBus() {
        // By default this only unregisters an existing registration; a subclass that wants events
        // overrides it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    open fun initView() {
        // Fills the subtitle from back_title_format with the previous screen's title.
        setSubTitle(getString(R.string.back_title_format,preTitle))
    }

    open fun initToolbar() {
        KLog.json("initToolbar")
    }



    fun setHeadTitle(title: CharSequence?) {
        toolbar?.setHeadTitle(title)
        // Also sets the activity title, which the next activity reads as its preTitle.
        setTitle(title)
    }

    fun setHeadTitle(@StringRes title: Int) {
        toolbar?.setHeadTitle(getString(title))
        setTitle(title)
    }

    fun hideBackIcon() {
        toolbar?.hideBackIcon()
    }

    fun setBackFn(f:() -> Unit){
        // Replaces the back listener set in onCreate.
        toolbar?.setBackClickListener {
            f()
        }
    }


    fun setSubTitle(@StringRes subTitle: Any?) {
        // A CharSequence is used as it is and an Int is read as a string resource; any other
        // value, including null, gives an empty subtitle.
        var title: CharSequence = ""
        when (subTitle) {
            is CharSequence -> title = subTitle
            is Int -> title = getText(subTitle)
        }
        toolbar?.setSubTitle(title)
    }

    fun setToolAvatar(avata:String?){
        toolbar?.setAppAvatar(avata)
    }

    /**
     * The view type T is inferred at the call site.
     */
    fun <T : View> f(i: Int): T? = findViewById(i)

    open fun hideStatusBar() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, it clears the translucent flags and replaces all visibility
            // flags with layout-fullscreen plus light status, then paints the bar transparent. API
            // 19 and 20 fall back to a translucent status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            val decorView =  window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.transparent)

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    open fun setStatusBar(string: String) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // "light" leaves SYSTEM_UI_FLAG_LIGHT_STATUS_BAR off, and any other string turns it
            // on. The assignment replaces every flag and skips statusBarMode, so later
            // setStatusBarMode calls do not see this change.
            val option =
                if ("light" == string)
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                else
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

            window.decorView.systemUiVisibility = option
        }
    }


    /**
     * 点击其他地方关闭键盘
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Checked only on ACTION_DOWN and only when a focused view is still attached to a window.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            view?.apply {
                if (windowToken != null && isShouldHideKeyboard(view, event) && isHideSoftInput()) {
                    Utils.hideSoftInput(this@BaseActivity, this)
                }
            }
        }
        // Always forwarded, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event)
    }



    override fun onDestroy() {
        // Unregisters and removes the activity from AppManager before super.onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        AppManager.instance().finishActivity(this)
        super.onDestroy()
    }
}
