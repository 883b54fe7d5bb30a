/*
 * Screen where the user enters a security password twice, then sets it, resets it or hands it
 * back, depending on the type number passed in the launch intent. Two text watchers keep a
 * non-empty flag per field, and the save button only accepts clicks when both flags are true. A
 * save click runs checkData, which checks the input, encrypts it with DES_KEY and either calls
 * LoginViewModel or finishes with a result. LiveData observers registered in getData route the
 * server's reply into setSuccess, which picks the follow-up: restart main, log out, or return
 * RESULT_OK. Checkbox toggles swap each field between masked and plain text.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.Router
import com.pelnono.base.common.SpaceFilter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.NullMenuEditText
import com.pelnono.user.R
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.utils.DesUtils
import com.pelnono.user.viewmodel.LoginViewModel

class SetSecurityPswActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val EXTRA_PSW_TYPE = "psw_type"
        private const val EXTRA_CODE = "code"
        private const val EXTRA_PSW = "psw"

        /**
         * Key used both to encrypt outgoing passwords and to decrypt a password supplied through
         * EXTRA_PSW, so both directions must use the same value.
         */
        private const val DES_KEY = "CHANGEME"

        /**
         * @param activity
         * @param setPswType  设置安保密码的类型
         *                    0：设置安全密码;
         *                    1、2：重设安保密码(成功后保存新的用户信息、跳主页);
         *                    3：重设安保密码(修改成功后，跳回登录页);
         *                    4：重设安保密码(加密后的密码作为结果返回);
         * @param code 重设安保密码时一同提交的 code
         */
        fun startActivity(
            activity: Activity,
            setPswType: Int,
            code: String?
        ) {
            val intent = Intent(activity, SetSecurityPswActivity::class.java)
            intent.putExtra(EXTRA_PSW_TYPE, setPswType)
            intent.putExtra(EXTRA_CODE, code)
            activity.startActivity(intent)
        }
    }

    /**
     * Set in getData; checkData and setSuccess use it, so it must be initialised before the save
     * button can be clicked.
     */
    private lateinit var viewModel: LoginViewModel
    private var setPswType: Int = 0
    /**
     * True while the first field is non-empty; together with twoTrueFormat it decides whether the
     * save button accepts clicks.
     */
    private var oneTrueFormat: Boolean = false
    private var twoTrueFormat: Boolean = false
    private var code: String? = null
    private var desNewPsw: String? = null
    /**
     * Encrypted password read from EXTRA_PSW; when present it is decrypted and prefilled into both
     * fields.
     */
    private var password: String? = null


    override fun getLayoutId(): Int = R.layout.activity_set_security_psw

    override fun getIntentData() {
        super.getIntentData()
        setPswType = intent.getIntExtra(EXTRA_PSW_TYPE, 0)
        code = intent.getStringExtra(EXTRA_CODE)
        password = intent.getStringExtra(EXTRA_PSW)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.set_security_psw))

        // The same filter array is shared by both fields, so input is capped at 16 characters, and
        // checkData later enforces a minimum of 6.
        val filters = arrayOf<InputFilter>(
            SpaceFilter(),//过滤空格
            InputFilter.LengthFilter(16)
        )
        findViewById<NullMenuEditText>(R.id.et_psw_one).filters = filters
        findViewById<NullMenuEditText>(R.id.et_psw_two).filters = filters

        findViewById<NullMenuEditText>(R.id.et_psw_one).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only emptiness is tracked here; equality and length are checked on save, so the
                // button can be enabled for input that checkData still rejects.
                oneTrueFormat = (s.isNotEmpty())
                setSaveOperateView(oneTrueFormat && twoTrueFormat)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                KLog.json("onTextChanged")
            }
        })

        findViewById<NullMenuEditText>(R.id.et_psw_two).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                twoTrueFormat = (s.isNotEmpty())
                setSaveOperateView(oneTrueFormat && twoTrueFormat)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                KLog.json("onTextChanged")
            }
        })
        setPswHide()
        // Writing the same text into both fields fires both watchers, which sets both flags when
        // the decrypted password is non-empty.
        setPswText(password?.let { DesUtils.getInstance().descryptForDes(it, DES_KEY) })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(findViewById(R.id.btn_save_operate))
        findViewById<CheckBox>(R.id.cb_show_psw_one).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cb_show_psw_two).setOnCheckedChangeListener(this)
        // Runs after the click listener is attached, so the button starts accepting clicks only
        // when a prefilled password was passed in.
        setSaveOperateView(!TextUtils.isEmpty(password))
    }

    /**
     * A null result (the setSecurityPswResult path) leaves the stored user info unchanged.
     */
    private fun saveUserInfo(result: UserLoginEntity?) {
        if (result == null) return
        App.getInstance().getUserInfo.apply {
            account = result.account
            avatar = result.avatar
            id = result.userId
            // The stored key gets a "Bearer " prefix, so a raw key "abc" is saved as "Bearer abc".
            key = "Bearer " + result.key
            nickName = result.nickname
            hgNumber = result.hgNumber
            userCertified = result.userCertified
        }

        // Marks that initialisation is needed and persists the updated user info object to MMKV.
        App.getInstance().mmkv.encode("needInit", true)
        App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // The reset reply carries a login entity, which setSuccess may save for types 1 and 2.
        viewModel.forgetSecurityPswResult.observe(this, Observer {
            setSuccess(it)
        })
        // Fires after loginOut from setSuccess with type 3; local user info is cleared before this
        // screen closes.
        viewModel.isLoginOut.observe(this, Observer {
            if (it) {
                App.getInstance().getUserInfo.clean()
                finish()
            }
        })
        // The reply value is ignored; setSuccess receives null, so type 0 ends with a toast and
        // RESULT_OK.
        viewModel.setSecurityPswResult.observe(this, Observer {
            setSuccess(null)
        })
    }

    private fun setSuccess(result: UserLoginEntity?) {
        // Records that a security password now exists before the type-specific follow-up runs.
        App.getInstance().setSecurityPasswordStatus(1)
        if (setPswType == 1 || setPswType == 2) {
            //保存新的用户数据，并直接跳转主页
            saveUserInfo(result)
            Router.reStartMainActivity()
        } else {
            ToastUtils.success(R.string.set_psw_success)
            if (setPswType == 3) {
                viewModel.loginOut("/app/LoginActivity")//页面自带销毁
            } else {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Checks run in order: both fields must match, then the length must be at least 6. For
     * example, "abc12" typed twice passes the match but fails the length check and shows the
     * format tip.
     */
    private fun checkData() {
        val pswOne = findViewById<NullMenuEditText>(R.id.et_psw_one).text.toString()
        if (pswOne != findViewById<NullMenuEditText>(R.id.et_psw_two).text.toString()) {
            setErrorTip(R.string.psw_no_equal_tip)
            return
        }
        //校验密码格式
        if (pswOne.length < 6) {
            setErrorTip(R.string.psw_format_error_tip)
            return
        }

        when (setPswType) {
            0 -> {
                //设置安全密码
                viewModel.setSecurityPassword(DesUtils.getInstance().encryptForDes(pswOne, DES_KEY))
            }
            // Type 4 makes no network call; the encrypted password is put into the launching
            // intent under "password" and returned with RESULT_OK.
            4 -> {
                val intent = this.intent
                intent.putExtra("password", DesUtils.getInstance().encryptForDes(pswOne, DES_KEY))
                setResult(RESULT_OK, intent)
                finish()
            }
            else -> {
                desNewPsw = DesUtils.getInstance().encryptForDes(pswOne, DES_KEY)
                code?.let {
                    viewModel.forgetSecurityPassword(
                        DesUtils.getInstance().encryptForDes(pswOne, DES_KEY),
                        it
                    )
                }
            }
        }

    }

    private fun setErrorTip(@StringRes strRes: Int) {
        findViewById<TextView>(R.id.tv_error_tip).setText(strRes)
        findViewById<TextView>(R.id.tv_error_tip).visibility = View.VISIBLE
    }

    private fun setPswText(password: String?) {
        findViewById<NullMenuEditText>(R.id.et_psw_one).setText(password)
        findViewById<NullMenuEditText>(R.id.et_psw_two).setText(password)
    }

    private fun setPswHide() {
        findViewById<NullMenuEditText>(R.id.et_psw_one).transformationMethod = PasswordTransformationMethod.getInstance()
        findViewById<NullMenuEditText>(R.id.et_psw_two).transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * Called on every edit, so any visible error tip is hidden and cleared as soon as the user
     * types again.
     */
    fun setSaveOperateView(isTrueFormat: Boolean) {
        if (findViewById<TextView>(R.id.tv_error_tip).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.tv_error_tip).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_error_tip).text = ""
        }
        // The button stays visible whatever the state; only its clickability and text colour
        // (white or 40% white) show whether it is active.
        findViewById<Button>(R.id.btn_save_operate).isClickable = isTrueFormat
        if (isTrueFormat) {
            findViewById<Button>(R.id.btn_save_operate).setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            findViewById<Button>(R.id.btn_save_operate).setTextColor(ContextCompat.getColor(this, R.color.color_white_40))
        }
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Compares the clicked view with the save button looked up again by id; other views
            // fall through and do nothing.
            when (v) {
                findViewById<Button>(R.id.btn_save_operate) -> {
                    checkData()
                }
            }
        }
    }

    //CheckBox点击事件
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Any checkbox other than cb_show_psw_one is treated as the toggle for the second field.
        buttonView?.let {
            setPswShow(buttonView.id == R.id.cb_show_psw_one, isChecked)
        }
    }

    private fun setPswShow(isOne: Boolean, show: Boolean) {
        if (isOne) setPswOneShow(show) else setPswTwoShow(show)
    }

    private fun setPswOneShow(show: Boolean) {
        // The cursor position is saved before the transformation method is swapped and restored
        // afterwards, so the caret stays in place while the text is shown or masked.
        val curtPosition = findViewById<NullMenuEditText>(R.id.et_psw_one).selectionStart
        if (show) {
            findViewById<NullMenuEditText>(R.id.et_psw_one).transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<NullMenuEditText>(R.id.et_psw_one).transformationMethod = PasswordTransformationMethod.getInstance()
        }
        findViewById<NullMenuEditText>(R.id.et_psw_one).setSelection(curtPosition)
    }

    private fun setPswTwoShow(show: Boolean) {
        // Same caret handling as setPswOneShow, applied to the second field.
        val curtPosition = findViewById<NullMenuEditText>(R.id.et_psw_two).selectionStart
        if (show) {
            findViewById<NullMenuEditText>(R.id.et_psw_two).transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<NullMenuEditText>(R.id.et_psw_two).transformationMethod = PasswordTransformationMethod.getInstance()
        }
        findViewById<NullMenuEditText>(R.id.et_psw_two).setSelection(curtPosition)
    }
}
