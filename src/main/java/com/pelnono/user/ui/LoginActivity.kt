/*
 * getIntentData reads the account, its type, operateType and whether the account exists from the
 * extras. initView then chooses between the password-or-code layout and the verify-code layout, or
 * returns to CheckUserActivity when no account came. Typing drives the button through
 * afterTextChanged. submit sends either an SMS-code check or a login to LoginViewModel. The three
 * LiveData results observed in getData lead to a countdown, to AgreementActivity or
 * SetSecurityPswActivity, or to storing the signed-in user and restarting the main screen. The
 * click handlers use viewModel, which is only set in getData.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.facade.annotation.Route
import com.pelnono.base.App
import com.pelnono.base.Router
import com.pelnono.user.R
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.model.param.VerifySmsCodeParam
import com.pelnono.user.utils.PhoneInfoUtils
import com.pelnono.user.viewmodel.LoginViewModel
import kotlinx.android.synthetic.main.activity_register.*

/**
 * Second sign-in step for an account checked on CheckUserActivity.
 * operateType 3 with an existing account: sign in with the password or with an SMS code
 * (cb_register_mode switches). operateType 3 with a new account: verify the SMS code, then the
 * agreement and registration. operateType 4..7 (auxiliary verification): verify the SMS code, then
 * set the security password with type operateType - 4.
 */
@Route(path = "/app/LoginActivity")
class LoginActivity : BaseLoginActivity() {

    companion object {
        /**
         * These extra keys are shared by startActivity and getIntentData, so a key changed in one
         * must change in the other.
         */
        const val ACCOUNT = "account"
        const val ACCOUNT_TYPE = "account_type"
        const val OPERATE_TYPE = "operate_type"
        const val IS_ACCOUNT_EXIST = "isAccountExist"
        const val HUGOU = "HUGOU"

        fun startActivity(
            context: Context, account: String?, accountType: Int, operateType: Int,
            isAccountExist: Boolean, hgNum: String?
        ) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(ACCOUNT, account)
            intent.putExtra(ACCOUNT_TYPE, accountType)
            intent.putExtra(OPERATE_TYPE, operateType)
            intent.putExtra(IS_ACCOUNT_EXIST, isAccountExist)
            intent.putExtra(HUGOU, hgNum)
            context.startActivity(intent)
        }
    }

    private var account: String? = null
    private var accountType: Int = 0
    private var isAccountExist: Boolean = false
    private var hgNum: String? = null
    private lateinit var viewModel: LoginViewModel

    override fun getIntentData() {
        super.getIntentData()
        account = intent.getStringExtra(ACCOUNT)
        accountType = intent.getIntExtra(ACCOUNT_TYPE, 0)
        // Written into the field inherited from BaseLoginActivity, which isLogin and
        // onCodeVerified read. A missing extra gives 0.
        operateType = intent.getIntExtra(OPERATE_TYPE, 0)
        isAccountExist = intent.getBooleanExtra(IS_ACCOUNT_EXIST, false)
        hgNum = intent.getStringExtra(HUGOU)
    }

    /**
     * Signing in with the password (not with a code) when the account exists.
     */
    private fun isLogin() = operateType == 3 && isAccountExist

    override fun initView() {
        super.initView()
        if (account == null) {
            // Reached by route without an account (e.g. after a password reset): start over.
            CheckUserActivity.startActivity(this)
            finish()
            return
        }
        // The third-party list and the environment spinner from the shared layout are hidden on
        // this step.
        recyclerView_third_party_login.visibility = android.view.View.GONE
        spinner_app_change_evn.visibility = android.view.View.GONE
        // An existing account with operateType 3 starts with the box unchecked, which isCodeMode
        // treats as password input.
        if (isLogin()) {
            cb_register_mode.isChecked = false
            loginPswOrCodeView()
        } else {
            setCancellationView()
            setHeadTitle(getString(R.string.hint_verify_code))
        }
        setBtnLoginClickable(false)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        et_register_account.addTextChangedListener(this)
        // Each switch changes the input rule, so the button stays disabled until afterTextChanged
        // sees enough characters again.
        cb_register_mode.setOnClickListener {
            loginPswOrCodeView()
            setBtnLoginClickable(false)
        }
        cb_login_show_psw.setOnCheckedChangeListener { _, isChecked -> setPswShow(isChecked) }
        tv_register_get_code.setOnClickListener {
            // account!! would throw on null; initView finishes the screen and returns when account
            // is null.
            viewModel.sendSmsCode(SendSmsCodeParam(account!!, accountType, operateType))
        }
        tv_register_forget.setOnClickListener {
            AuxValidationActivity.startActivity(this, account!!, accountType, 1)
        }
        btn_register_login.setOnClickListener { submit() }
        setBtnLoginClickable(false)
    }

    // When isLogin() is false this is always true. When isLogin() is true, it is true only while
    // cb_register_mode is checked.
    private fun isCodeMode() = !isLogin() || cb_register_mode.isChecked

    private fun submit() {
        val input = getEtText()
        // isCodeMode() is true whenever isLogin() is false, so this condition reduces to
        // !isLogin(). New accounts and the verification types verify the code, while an existing
        // account calls loginOperate with whatever was typed.
        if (isCodeMode() && !isLogin()) {
            viewModel.verifySmsCode(VerifySmsCodeParam(account!!, accountType, operateType, input))
        } else {
            viewModel.loginOperate(account!!, accountType, input, 0, PhoneInfoUtils.handSetInfo)
        }
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        viewModel.sendSmsCodeResult.observe(this, Observer {
            // A non-null result calls countDown; a null result leaves the get-code button as it
            // is.
            if (it != null) countDown()
        })
        viewModel.verifySmsCodeResult.observe(this, Observer {
            // Only an explicit true counts; false or null shows the code error.
            if (it == true) {
                // The code is re-read from the input when the result arrives and is handed to the
                // next screen.
                onCodeVerified(getEtText())
            } else {
                setErrorTipText(R.string.verify_code_error_tip)
            }
        })
        viewModel.userLoginEntity.observe(this, Observer {
            loginResult(it)
        })
    }

    private fun onCodeVerified(code: String) {
        if (operateType == 3) {
            AgreementActivity.startActivity(this, code, hgNum)
        } else {
            // Any operateType other than 3 is shifted down by 4. Example: 5 gives type 1.
            SetSecurityPswActivity.startActivity(this, operateType - 4, code)
        }
        finish()
    }

    private fun loginResult(result: UserLoginEntity?) {
        // A missing entity, or a userId of 0 or less, is treated as a failed sign-in.
        if (result == null || result.userId <= 0L) {
            setErrorTipText(R.string.register_error)
            return
        }
        App.instance.getUserInfo.apply {
            account = result.account
            avatar = result.avatar
            id = result.userId
            // The key is stored with the prefix already added. Example: key abc becomes "Bearer
            // abc".
            key = "Bearer " + result.key
            nickName = result.nickname
            hgNumber = result.hgNumber
            userCertified = result.userCertified
        }
        // needInit and userinfo are written before the restart, so the restarted main screen finds
        // them.
        App.instance.mmkv.encode("needInit", true)
        App.instance.mmkv.encode("userinfo", App.instance.getUserInfo)
        Router.reStartMainActivity()
        finish()
    }

    // Replaces the base rule with a length test whose limit follows isCodeMode. Example: in code
    // mode "1234" enables the button, while a password needs six characters such as "123456".
    override fun afterTextChanged(s: Editable) {
        // A code is at least 4 digits, a password 6 to 16 characters.
        setBtnLoginClickable(s.length >= if (isCodeMode()) 4 else 6)
        setErrorTipVisible()
    }

    override fun showToolbar(): Boolean = true
}
