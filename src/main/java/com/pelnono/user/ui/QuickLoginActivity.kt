package com.pelnono.user.ui

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Build
import android.util.TypedValue
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cmic.sso.sdk.AuthRegisterViewConfig
import com.cmic.sso.sdk.AuthThemeConfig
import com.cmic.sso.sdk.auth.AuthnHelper
import com.cmic.sso.sdk.auth.TokenListener
import com.pelnono.base.Config
import com.pelnono.base.extensions.snack
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ScreenUtils
import com.pelnono.user.R
import com.pelnono.user.adapter.ThirdPartyLoginAdapter
import com.pelnono.user.utils.DialogUtil
import org.json.JSONException

/**
 * Registered as an ARouter route. The flow runs in a fixed order: configure the SDK's auth page,
 * build the token listener, add three custom views to that page, then start one-click login once
 * permissions allow it.
 */
@Route(path = "/user/QuickLoginActivity")
class QuickLoginActivity : BaseLoginActivity() {
    /**
     * Request code passed as the last argument of loginAuth.
     */
    private val CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 3333
    /**
     * JSON key read from the result object that the SDK hands to the TokenListener.
     */
    private val CMCC_SDK_REQUEST_LOGIN_AUTH_RESULTCODE = "resultCode"

    /**
     * Hex literals above Int.MAX_VALUE are typed Long in Kotlin, so toInt() keeps the ARGB bit
     * pattern as the Int the setters take.
     */
    val NAV_COLOR = 0xffeeedea.toInt()
    val NAV_TEXT_COLOR = 0xffffffff.toInt()

    val LOGO_WIDTH_DIP = 82
    val NUMBER_COLOR = 0xffffffff.toInt()
    val NUMBER_SIZE = 28
    /**
     * This literal already fits in Int, so it needs no conversion.
     */
    val SWITCH_ACC_TEXT_COLOR = 0xcd650d
    val LOG_BTN_TEXT_COLOR = 0x80ffffff.toInt()
    val CLAUSE_COLOR = 0xff666666.toInt()
    val CLAUSE_COLOR1 = 0xff0085d0.toInt()

    val SLOGAN_TEXT_COLOR = 0xff999999.toInt()

    /**
     * Offsets for the auth-page elements, in increasing order from logo (100) through number field
     * (170), slogan (230), login button (254) and switch link (310) to privacy row (350), which
     * stacks them top to bottom.
     */
    val LOGO_OFFSETY = 100
    val NUM_FIELD_OFFSETY = 170
    val SLOGAN_OFFSETY = 230
    val LOG_BTN_OFFSETY = 254
    val SWITCH_OFFSETY = 310
    val PRIVACY_OFFSETY = 350

    val SMS_LOG_BTN_TEXTCOLOR = 0xffffffff.toInt()
    val SMS_CODE_BTN_TEXTCOLOR = 0xffffffff.toInt()

    private val TOKEN = "token"
    /**
     * Only this exact resultCode counts as success. Any other string, including the empty string
     * optString returns when the key is missing, takes the failure path.
     */
    private val CMCC_SDK_REQUEST_LOGIN_AUTH_CODE_SUCCESS = "103000"

    private var mSDKVersion: String? = null
    /**
     * Set in initSDK. Every later use depends on initView calling initSDK first.
     */
    lateinit var mAuthnHelper: AuthnHelper
    /**
     * Written only in the success branch of the listener. Reading it before a successful login
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mAccessToken: String
    lateinit var mTitleBtn: Button
    lateinit var mBtn: Button
    lateinit var mTextView: TextView
    lateinit var recyclerView: RecyclerView
    /**
     * Stays null until initListener runs. loginAuth passes whatever is here, so initListener must
     * run before displayLogin.
     */
    private var mListener: TokenListener? = null

    override fun getLayoutId() = R.layout.activity_base_loading

    /**
     * The order matters. displayLogin calls loginAuth, which uses both mAuthnHelper from initSDK
     * and mListener from initListener.
     */
    override fun initView() {
        initSDK()
        initListener()
        displayLogin()
    }

    /**
     * A null message becomes "". Finishing this activity keeps it from reappearing when the user
     * backs out of CheckUserActivity.
     */
    private fun toCheckUserActivity(data: String?) {
        CheckUserActivity.startActivity(context, data ?: "")
        finish()
    }

    /**
     * Also closes the SDK's authorization page, which stays open above this activity otherwise.
     */
    private fun toCheckUserActivityQuickAuth(data: String?) {
        toCheckUserActivity(data)
        mAuthnHelper.quitAuthActivity()
    }

    //监听
    private fun initListener() {
        // A null result object is ignored. On success with a token, the token is stored, both SDK
        // pages are closed and this activity finishes. On success without a token, nothing
        // happens. Any other resultCode sends the failure text to CheckUserActivity.
        mListener = TokenListener { code, obj ->
            try {
                if (obj != null) {
                    val resultCode = obj.optString(CMCC_SDK_REQUEST_LOGIN_AUTH_RESULTCODE)
                    // 返回验证
                    if (CMCC_SDK_REQUEST_LOGIN_AUTH_CODE_SUCCESS == resultCode) {
                        // If the token key is absent, the auth page stays open and no navigation
                        // happens.
                        if (obj.has(TOKEN)) {
                            mAccessToken = obj.optString(TOKEN)
                            mAuthnHelper.quitAuthActivity()
                            mAuthnHelper.quitSmsActivity()
                            finish()
                        }
                    } else {
                        toCheckUserActivityQuickAuth(getString(R.string.cmcc_sdk_login_auth_failed))
                    }
                }
            } catch (e: JSONException) {
                // The exception is only logged, and the user stays on the SDK page.
                e.printStackTrace()
            }
        }
    }

    /**
     * The custom views must be built before initCustomView registers them, because it reads
     * lateinit fields. Both steps run before loginAuth, so the page opens with those views. Below
     * API 23 there are no runtime permissions to request, so login starts directly.
     */
    private fun displayLogin() {
        initDynamicButton()
        initCustomView()
        //判断是否需要申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 校验和申请权限的类
            CheckMyPermissionUtils.getInstance().setOnPermissionCallBack(this,
                object : CheckMyPermissionUtils.IsPermissionCallBack {
                    // Only hasAlwaysPermissions decides the branch. When it is false, the settings
                    // dialog appears instead of login. grantedAll and grantedAllQuick are not
                    // read.
                    override fun onPermissionResult(
                        grantedAll: Boolean,
                        hasAlwaysPermissions: Boolean,
                        grantedAllQuick: Boolean
                    ) {
                        if (!hasAlwaysPermissions) {
                            launchAppDetailsSettings()
                        } else {
                            loginAuth()
                        }
                    }
                }, *Permission.BASES)
        } else {
            loginAuth()
        }

    }

    /**
     * 一键登录
     */
    private fun loginAuth() {
        // Opens the SDK login page with the configured app credentials. The outcome arrives
        // asynchronously in mListener, not as a return value.
        mAuthnHelper.loginAuth(
            Config.APP_ID,
            Config.APP_KEY,
            mListener,
            CMCC_SDK_REQUEST_LOGIN_AUTH_CODE
        )
    }

    // 跳转到权限设置权限
    private fun launchAppDetailsSettings() {
        // The same string resource is passed for both text arguments of the dialog.
        DialogUtil.launchAppDetailsSettings(
            this,
            getString(R.string.jurisdiction_state),
            getString(R.string.jurisdiction_state)
        )
    }

    /**
     * The helper is obtained with the application context, not the activity. Theme config and SMS
     * login are set here before loginAuth uses them.
     */
    private fun initSDK() {
        // 关闭SDK调试日志
        AuthnHelper.setDebugMode(false)
        // 初始化sdk
        mAuthnHelper =
            AuthnHelper.getInstance(applicationContext)
        // 开启短信登录
        mAuthnHelper.SMSAuthOn(true)
        // 设置授权界面，该方法的参数比较多，目的是为了让用户能够定制化自己的Activity
        mAuthnHelper.setAuthThemeConfig(
            AuthThemeConfig.Builder()
                .setAuthNavTransparent(true) // 沉浸式导航栏
                .setNavColor(NAV_COLOR) // 导航栏的背景颜色
                .setNavText("") // 设置导航栏标题文字
                .setNavTextColor(NAV_TEXT_COLOR) // 设置标题颜色
                .setNavReturnImgPath("umcsdk_return_bg") // 导航栏返回键图片名字
                .setLogoImgPath("hugou_logo") // 设置logo图片
                .setLogoWidthDip(LOGO_WIDTH_DIP) // logo宽度
                .setLogoHeightDip(LOGO_WIDTH_DIP) // logo高度不宜过高和过底侵占其他内容的位置
                .setLogoHidden(false) // 是否隐藏logo
                .setNumberColor(NUMBER_COLOR) // 设置号码字体颜色
                .setNumberSize(NUMBER_SIZE) // 设置号码字体大小
                .setSwitchAccTextColor(SWITCH_ACC_TEXT_COLOR) // 设置切换账户字体颜色
                .setSwitchAccHidden(true) // 设置是否隐藏切换账户
                .setLogBtnText(
                    getString(R.string.agree_agreement)
                ) // 一键登录按钮文字
                .setLogBtnTextColor(LOG_BTN_TEXT_COLOR) // 一键登录按钮文字颜色
                .setLogBtnImgPath("bg_radius_2e") // 一键登录按钮背景
                .setAuthBGImgPath("bg_third_login") // 授权页背景
                .setClauseOne("", "") // 自定义协议名字、链接
                .setClauseTwo("", "")
                .setClauseColor(CLAUSE_COLOR, CLAUSE_COLOR1) // 协议颜色 默认灰色 协议名称颜色
                .setUncheckedImgPath("umcsdk_uncheck_image") // 设置checkbox未选中时的图片
                .setCheckedImgPath("umcsdk_check_image") // 设置checkbox选中时时的图片
                .setSloganTextColor(SLOGAN_TEXT_COLOR) // 设置标语文字颜色
                .setLogoOffsetY(LOGO_OFFSETY) //设置 logo y轴偏移
                .setNumFieldOffsetY(NUM_FIELD_OFFSETY) // 设置号码栏 y轴偏移
                .setSloganOffsetY(SLOGAN_OFFSETY) // 设置 标语y轴偏移
                .setLogBtnOffsetY(LOG_BTN_OFFSETY) // 设置一键登录按钮y轴偏移
                .setSwitchOffsetY(SWITCH_OFFSETY) // 设置切换账号y轴偏移
                .setPrivacyOffsetY(PRIVACY_OFFSETY) // 设置隐私栏y轴偏移
                .setSmsLogBtnText(getString(R.string.sms_login)) // 短信登录按钮字体
                .setSmsLogBtnImgPath("umcsdk_login_btn_bg") // 短信登录按钮背景图片
                .setSmsLogBtnTextColor(SMS_LOG_BTN_TEXTCOLOR) // 短信登录按钮字体颜色
                .setSmsNavText(
                    getString(R.string.sms_login)
                ) // 短信登录界面的导航标题
                .setSmsCodeImgPath("umcsdk_get_smscode_btn_bg") // 获取验证码按钮背景
                .setSmsCodeBtnTextColor(SMS_CODE_BTN_TEXTCOLOR) // 获取验证码按钮字体颜色
                .setSmsNavTransparent(false) // 短信登录界面导航栏不沉浸
                .setPrivacyState(true) // 设置协议默认状态，true为勾选，false为不勾选
                .setSmsNavText(
                    getString(R.string.sms_login)
                ) // 短信登录界面的导航标题
                .build()
        )
        // Stored here only; nothing in this class reads it.
        mSDKVersion = "ID_Auth_Android_7.1.2"
    }

    /**
     * 动态自定义 UI 控件
     */
    private fun initDynamicButton() {
        // This button has no click listener of its own. Its tap is handled through
        // setCustomInterface in initCustomView.
        mBtn = Button(this)
        mBtn.setText(R.string.other_login)
        mBtn.setTextColor(LOG_BTN_TEXT_COLOR)
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        mBtn.setBackgroundResource(R.drawable.bg_radius_2e)
        // The later setTextSize call wins, so the text renders at 15sp.
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        run {
            // 要设置长宽必不可少的重要一步,否则不显示
            val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 100)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            lp.setMargins(
                resources.getDimension(R.dimen.dp_45).toInt(),
                ScreenUtils.dip2px(
                    this,
                    300
                ),
                resources.getDimension(R.dimen.dp_45).toInt(),
                0
            )
            mBtn.layoutParams = lp
        }

        // A label placed 480dp from the top, between the button and the list.
        mTextView = TextView(this)
        mTextView.setText(R.string.other_type_login)
        mTextView.setTextColor(LOG_BTN_TEXT_COLOR)
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        // 要设置长宽必不可少的重要一步,否则不显示
        val tvLp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        tvLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        tvLp.setMargins(0, ScreenUtils.dip2px(this, 480), 0, 0)
        mTextView.layoutParams = tvLp

        // Fills list, which setData reads below. This call has to come first.
        assemblyList()
        // A horizontal strip of third-party login entries placed 520dp from the top. Its width
        // wraps its content, and it is centered with dp_45 side margins.
        recyclerView = RecyclerView(this).apply {
            val layout = LinearLayoutManager(this@QuickLoginActivity)
            layout.orientation = LinearLayoutManager.HORIZONTAL
            this.layoutManager = layout
            val mAdapter = ThirdPartyLoginAdapter(this@QuickLoginActivity)
            this.adapter = mAdapter
            mAdapter.setData(list)

            val linLp = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            linLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            linLp.setMargins(
                resources.getDimension(R.dimen.dp_45).toInt(),
                ScreenUtils.dip2px(this@QuickLoginActivity, 520),
                resources.getDimension(R.dimen.dp_45).toInt(),
                0
            )
            layoutParams = linLp

            // Matches the item by its display text against localized strings. Only the two
            // matching entries show a snackbar, and any other item text does nothing.
            mAdapter.setItemClickListener { view, item, _ ->
             with(item){
                 when (text) {
                     getString(R.string.chat) -> {
                         view.snack(getString(R.string.chat))
                     }
                     getString(R.string.collect) -> {
                         view.snack(getString(R.string.collect))
                     }
                 }
             }
            }
        }

    }

    /**
     * Adds the three views to the SDK auth page under distinct keys, with root view id 0. Chaining
     * works because each add call returns the helper. Only the button gets a custom interface: it
     * opens CheckUserActivity with an empty message and closes the auth page. Taps on the text
     * view or the list are not forwarded here.
     */
    private fun initCustomView() {
        // 返回某页
        mAuthnHelper.addAuthRegistViewConfig(
            "text_button",
            AuthRegisterViewConfig.Builder()
                .setView(mBtn)
                .setRootViewId(0)
                .setCustomInterface { context ->
                    toCheckUserActivityQuickAuth("")
                }.build()
        ).addAuthRegistViewConfig(
            "textView",
            AuthRegisterViewConfig.Builder()
                .setView(mTextView)
                .setRootViewId(0)
                .build()
        ).addAuthRegistViewConfig(
            "recyclerView",
            AuthRegisterViewConfig.Builder()
                .setView(recyclerView)
                .setRootViewId(0)
                .build()
        )
    }

    private fun clickListener() {
    }

}
