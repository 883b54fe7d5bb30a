/*
 * A base login screen that reuses one layout and reshapes its single input, et_register_account,
 * into a password, verification-code or phone-number field. The checked state of cb_register_mode
 * is the shared state: loginPswOrCodeView reads it to choose between verifyCodeLoginView and
 * pswLoginView, and isClickableForLogin reads it to choose which validator to run.
 * setBindPhoneView and setCancellationView start from those layouts and then override hints,
 * length limits, button text and which views are visible. initView must run before the lateinit
 * view fields are used, and timer is set only by countDown.
 */
package com.pelnono.user.ui

import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.user.R
import com.pelnono.user.utils.PhoneInfoUtils

/**
 * Subclasses inherit the shared layout and view lookups and are expected to call these
 * view-switching methods.
 */
abstract class BaseLoginViewActivity : BaseActivity() {
    /**
     * Assigned in initView, except timer, which countDown assigns; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var getCode: TextView
    lateinit var editText: EditText
    lateinit var loginBtn: Button
    lateinit var timer: CountDownTimer
    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initView() {
        super.initView()
        getCode = findViewById(R.id.tv_register_get_code)
        loginBtn = findViewById(R.id.btn_register_login)
        editText = findViewById(R.id.et_register_account)
    }

    /**
     * Only isClickable changes, so the button stays enabled; alpha 0.5 is the visual cue that it
     * is inactive.
     */
    fun setBtnLoginClickable(clickable: Boolean) {
        findViewById<Button>(R.id.btn_register_login).isClickable = clickable
        if (clickable) {
            findViewById<Button>(R.id.btn_register_login).alpha = 1f
        } else {
            findViewById<Button>(R.id.btn_register_login).alpha = 0.5f
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the tip keeps its space and the layout does not shift.
     */
    open fun setErrorTipVisible() {
        if (findViewById<TextView>(R.id.tv_register_error_tip).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.tv_register_error_tip).visibility = View.INVISIBLE
        }
    }

    fun countDown() {
        // Runs for 60000 ms and ticks every 1000 ms. Integer division truncates, so a tick with
        // 58990 ms left shows "58s".
        timer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_register_get_code).isEnabled = false
                findViewById<TextView>(R.id.tv_register_get_code).text =
                    (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                // Restores the retrieve-code label and re-enables the view that each tick had
                // disabled.
                findViewById<TextView>(R.id.tv_register_get_code).setText(R.string.app_retrieve_code)
                findViewById<TextView>(R.id.tv_register_get_code).isEnabled = true
            }
        }.also {
            it.start()
        }
    }

    private fun setInputType(inputType: Int) {
        findViewById<EditText>(R.id.et_register_account).inputType = inputType
    }

    /**
     * 验证码输入界面
     */
    open fun setCancellationView() {
        // Sets up code entry: numeric keyboard, at most 7 characters, and the forget and
        // account-exception links hidden.
        setInputType(InputType.TYPE_CLASS_NUMBER)
        visibleOrGone(findViewById<TextView>(R.id.tv_register_get_code), true)
        findViewById<EditText>(R.id.et_register_account).setHint(R.string.hint_verify_code)
        findViewById<CheckBox>(R.id.cb_register_mode).visibility = View.GONE
        findViewById<TextView>(R.id.tv_register_forget).visibility = View.GONE
        findViewById<Button>(R.id.btn_register_login).setText(R.string.sure)
        // Assigning filters replaces every earlier filter, so this 7-character limit overrides any
        // limit a previous mode set.
        findViewById<EditText>(R.id.et_register_account).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(7))
        setForgetVisible(false);
        setAccountExceptionVisible(false)
        gone(findViewById(R.id.tv_country))
    }


    /**
     * 登录绑定界面
     */
    fun setBindPhoneView() {
        // Applies the normal mode layout first, then overrides it: the next call clears the left
        // icon that loginPswOrCodeView set.
        loginPswOrCodeView()
        findViewById<EditText>(R.id.et_register_account).setCompoundDrawables(
            null,
            null,
            null,
            null
        )
        gone(findViewById(R.id.cb_register_mode))
        gone(findViewById(R.id.cb_login_show_psw))
        findViewById<EditText>(R.id.et_register_account).setText(null as CharSequence?)
        // The checkbox is reset here and set to true at the end, so isClickableForLogin validates
        // bind input with verifyHgNumember.
        findViewById<CheckBox>(R.id.cb_register_mode).isChecked = false
        findViewById<EditText>(R.id.et_register_account).setHint(R.string.register_et_phone_hint)

        visible(findViewById(R.id.tv_register_mode_tip))
        findViewById<TextView>(R.id.tv_register_mode_tip).setText(R.string.hgnumber_no_bindphone_tip)

        // isMobile removes spaces before checking, so spaces the user types within these 13
        // characters do not affect validation.
        findViewById<EditText>(R.id.et_register_account).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(13))
        findViewById<EditText>(R.id.et_register_account).inputType = InputType.TYPE_CLASS_PHONE
        findViewById<Button>(R.id.btn_register_login).setText(R.string.bind_phone)
        gone(findViewById(R.id.cb_register_mode))
        gone(findViewById(R.id.tv_register_forget))
        visible(findViewById(R.id.tv_country))


        findViewById<CheckBox>(R.id.cb_register_mode).isChecked = true
        // Shows the input as plain text, since a phone number is not masked.
        setPswShow(true)


    }

    /**
     * setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
     * intrinsic size first; a null drawable leaves the left slot empty.
     */
    private fun setEditTextCompoundDrawables(@DrawableRes leftId: Int) {
        val drawable: Drawable? = ContextCompat.getDrawable(this, leftId)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        findViewById<EditText>(R.id.et_register_account).setCompoundDrawables(
            drawable,
            null,
            null,
            null
        )
    }

    /**
     * Also changes the button text as a side effect, then requires non-empty input that passes the
     * current mode's validator.
     */
    fun isClickableForDeputyBind(s: Editable): Boolean {
        findViewById<Button>(R.id.btn_register_login).setText(R.string.bind)
        return s.isNotEmpty() && isClickableForLogin(s)
    }

    /**
     * Checked runs the HgNumber pattern check, unchecked runs the mobile check, using the whole
     * input string.
     */
    fun isClickableForLogin(s: Editable): Boolean {
        return if (findViewById<CheckBox>(R.id.cb_register_mode).isChecked) verifyHgNumember(
            s.toString()
        ) else isMobile(
            s.toString()
        )
    }


    private fun verifyHgNumember(s: String): Boolean {
        return StringUtil.isHgNumberPattern(s)
    }

    /**
     * Removes only ASCII spaces before matching, so "123 4567" is checked as "1234567".
     */
    fun isMobile(inputContent: String): Boolean {
        var inputContent = inputContent
        inputContent = inputContent.replace(" ", "")
        return PhoneInfoUtils.isMobileExact(inputContent)
    }

    fun showErrorMsg(msg: Int) {
        visible(findViewById(R.id.tv_register_error_tip))
        findViewById<TextView>(R.id.tv_register_error_tip).setText(msg)
    }

    /**
     * Order matters: the text is cleared and the icon and tip reset before the mode method runs.
     * The show-password toggle then appears only in password mode, and the text is shown plainly
     * in code mode but masked in password mode.
     */
    fun loginPswOrCodeView() {
        setSubTitle(R.string.login_back)
        findViewById<EditText>(R.id.et_register_account).setText("")
        setEditTextCompoundDrawables(R.drawable.icon_verify_code)
        invisible(findViewById(R.id.tv_register_mode_tip))
        if (findViewById<CheckBox>(R.id.cb_register_mode).isChecked) {
            verifyCodeLoginView()
        } else {
            pswLoginView()
        }
        visibleOrGone(findViewById(R.id.cb_login_show_psw), !findViewById<CheckBox>(R.id.cb_register_mode).isChecked)
        setPswShow(findViewById<CheckBox>(R.id.cb_register_mode).isChecked)
    }

    fun verifyCodeLoginView() {
        setHeadTitle(getString(R.string.hint_verify_code))
        findViewById<EditText>(R.id.et_register_account).inputType =
            InputType.TYPE_CLASS_NUMBER
        visible(findViewById(R.id.tv_register_get_code))
        findViewById<EditText>(R.id.et_register_account).setHint(R.string.hint_verify_code)
        findViewById<CheckBox>(R.id.cb_register_mode).setText(R.string.psw_login)
        gone(findViewById(R.id.tv_register_forget))
        gone(findViewById(R.id.tv_register_account_exception))
        // The text is set while the view is gone, so it appears only if later code makes the view
        // visible.
        findViewById<TextView>(R.id.tv_register_account_exception).setText(R.string.no_get_verify_code_tip)
        findViewById<EditText>(R.id.et_register_account).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(7))
    }

    fun pswLoginView() {
        setHeadTitle(getString(R.string.hint_password))
        // Unchecks the toggle so it matches the masking that loginPswOrCodeView applies right
        // after this method.
        findViewById<CheckBox>(R.id.cb_login_show_psw).isChecked = false
        findViewById<EditText>(R.id.et_register_account).inputType =
            InputType.TYPE_CLASS_TEXT
        gone(findViewById(R.id.tv_register_get_code))
        findViewById<EditText>(R.id.et_register_account).setHint(R.string.hint_password)
        findViewById<CheckBox>(R.id.cb_register_mode).setText(R.string.verify_code_login)
        findViewById<TextView>(R.id.tv_register_forget).setText(R.string.forget_psw)
        visible(findViewById(R.id.tv_register_forget))
        gone(findViewById(R.id.tv_register_account_exception))
        // Passwords are limited to 16 characters, replacing the 7-character limit used in code
        // mode.
        findViewById<EditText>(R.id.et_register_account).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(16))
    }

    fun setPswShow(show: Boolean) {
        // Saves the cursor position before swapping the transformation method, because the swap
        // can move the cursor; it is restored afterwards.
        val index = findViewById<EditText>(R.id.et_register_account).selectionStart
        if (show) {
            findViewById<EditText>(R.id.et_register_account).transformationMethod =
                HideReturnsTransformationMethod.getInstance() // 显示密码
        } else {
            findViewById<EditText>(R.id.et_register_account).transformationMethod =
                PasswordTransformationMethod.getInstance() // 隐藏密码
        }
        findViewById<EditText>(R.id.et_register_account).setSelection(index)
    }

    private fun setForgetVisible(visible: Boolean) {
        visibleOrGone(findViewById(R.id.tv_register_forget), visible)
    }

    private fun setAccountExceptionVisible(visible: Boolean) {
        visibleOrGone(findViewById(R.id.tv_register_account_exception), visible)
    }

    /**
     * 获取edittext中输入的内容并去掉前面和后面的空字符
     */
    open fun getEtText(): String {
        val input: String = findViewById<EditText>(R.id.et_register_account).text.toString()
        // Trims leading and trailing characters whose code is at or below a space, including tabs
        // and control characters, so "\t123 " becomes "123".
        return input.trim { it <= ' ' }
    }

    open fun setGetCodeText(resId: Int) {
        findViewById<TextView>(R.id.tv_register_get_code).setText(resId)
    }

    /**
     * Unlike setErrorTipVisible, which can only hide the tip, this sets the text and always makes
     * the tip visible.
     */
    open fun setErrorTipText(resId: Int) {
        findViewById<TextView>(R.id.tv_register_error_tip).setText(resId)
        findViewById<TextView>(R.id.tv_register_error_tip).visibility = View.VISIBLE
    }

}
