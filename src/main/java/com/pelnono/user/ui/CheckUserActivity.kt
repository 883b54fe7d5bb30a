/*
 * Checks whether an entered account already exists, then routes to login or switches the form to
 * phone binding. checkAccount builds a LoginCheckParam from the input field and the mode checkbox
 * and passes it to CheckUserViewModel. The observer registered in getData reads the result along
 * with curInput and curAccountType, which checkAccount sets just before each request. Depending on
 * whether the account exists, on operateType and on the account type, it shows an error, switches
 * to binding, or opens login through loginFn. Along the way it writes bind_phone and account_type
 * into the app's mmkv store.
 */
package com.pelnono.user.ui

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextWatcher

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.Router
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.setSoftKeyBoardListener
import com.pelnono.base.extensions.visibility
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.SoftKeyBoardListener
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.param.LoginCheckParam
import com.pelnono.user.utils.pinyin.PinYinCityComparator
import com.pelnono.user.viewmodel.CheckUserViewModel
import kotlinx.android.synthetic.main.activity_register.*

@Route(path = "/user/CheckUserActivity")
class CheckUserActivity : BaseLoginActivity(), TextWatcher {
    override fun getLayoutId(): Int = R.layout.activity_register

    // Set by checkAccount to 1 when the mode checkbox is checked and to 0 otherwise; the observer
    // branches on it.
    var curAccountType: Int = 0
    // Assigned only in checkAccount; the observer and loginFn read it.
    private lateinit var curInput: String
    // Filled only when an unknown type-1 account switches the form to binding, and passed to
    // LoginActivity in loginFn.
    private var hgNum: String? = null
    private lateinit var viewModel: CheckUserViewModel


    companion object {
        val TOAST = "toast"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CheckUserActivity::class.java))
        }

        fun startActivity(context: Context, toast: String) {
            val intent = Intent(context, CheckUserActivity::class.java)
            intent.putExtra(TOAST, toast)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        if (languageIsEnglish()) {
            tv_language.setText(getString(R.string.English))
        } else {
            tv_language.setText(getString(R.string.simplified_chinese))
        }

        tv_country.setOnClickListener { v -> CountryAndRegionActivity.startActivity(this) }
        recyclerView_third_party_login.gone()
        val toast = intent.getStringExtra(TOAST)
        if (!StringUtil.isEmpty(toast)) {
            ToastUtils.error(toast)
        }
        et_register_account.setCompoundDrawables(null, null, null, null)
        cb_register_mode.isChecked = true
        cb_register_mode.setOnClickListener { chooseRegMode() }
        // Runs the click listener, and so chooseRegMode, once at startup as if the user had
        // clicked.
        cb_register_mode.performClick()
        btn_register_login.setOnClickListener {
            hideSoftInput(this)
            checkAccount()
        }
        setBtnLoginClickable(false)
        et_register_account.addTextChangedListener(this)
        spinner_app_change_evn.visibility(Config.isDevelop)
        spinner_app_change_evn.gone()
        this.setSoftKeyBoardListener(object : SoftKeyBoardListener {
            override fun keyBoardShow(height: Int) {
                // Stores the latest soft-keyboard height under keyboard_heigth, writing only when
                // it differs from the stored value, which defaults to 0.
                if (height != App.getInstance().mmkv.decodeInt("keyboard_heigth", 0)) {
                    App.getInstance().mmkv.encode("keyboard_heigth", height)
                }
            }
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bindSpinnerListener()
    }

    override fun showToolbar(): Boolean {
        return false
    }


    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(CheckUserViewModel::class.java)
        // Null results are ignored. With operateType 1, an existing account is reported as already
        // registered. An unknown type-1 account sets operateType to 1 and unchecks the mode box,
        // so the next check takes the phone path.
        viewModel.loginCheckEntity.observe(this, Observer {
            if (it == null) return@Observer
            if (it.isExist) { //账号存在
                if (1 == operateType) {
                    showErrorMsg(R.string.registered_phone_tip)
                } else {
                    KLog.json("if (AccountType.MOBILE == curAccountType)")
                    App.getInstance().mmkv.encode("bind_phone", curInput)
                    App.getInstance().mmkv.encode("account_type", curAccountType)
                    loginFn(it)
                }
            } else {
                //账号不存在
                if (1 == curAccountType) {
                    operateType = 1
                    chooseRegMode()
                    hgNum = curInput
                    App.getInstance().mmkv.encode("bind_phone", curInput)
                    setBindPhoneView()
                    tv_register_get_code.gone()
                    cb_register_mode.isChecked = false
                } else if (curAccountType == 0) {
                    App.getInstance().mmkv.encode("bind_phone", curInput)
                    loginFn(it)
                }
            }
        })
    }

    private fun loginFn(it: LoginCheckEntity) {
        // Opens login through Router when checkIsWork is true; otherwise it starts LoginActivity
        // directly, which also receives hgNum.
        if (CommonUtils.checkIsWork()) {
            Router.startLoginActivity(curInput, curAccountType, 3, it.isExist)
        } else {

            LoginActivity.startActivity(this, curInput, curAccountType, 3, it.isExist, hgNum)
        }
    }

    private fun checkAccount() {
        curInput = et_register_account.text.toString()
        // An unchecked box means phone input. Spaces are stripped and the country text is
        // prefixed, so +86 with 138 0013 gives "+86 1380013".
        if (!cb_register_mode.isChecked) {//手机号
            curInput = curInput.replace(" ", "")
            curInput = StringBuilder().append(tv_country.text.toString()).append(" ").append(curInput).toString()
        }
        // Both the prefix step and the type are read from the same checkbox state, so an unchecked
        // box always pairs the prefixed input with type 0.
        curAccountType = if (cb_register_mode.isChecked) 1 else 0
        val param = LoginCheckParam(curInput, curAccountType, emptyMap())
        viewModel.checkAccount(param)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result from the country picker: tv_country shows the chosen code with a leading plus,
        // and checkAccount later prefixes that text to phone input.
        if (requestCode == 10001 && resultCode == 10002 //返回码
        ) {

            var bean = data?.getSerializableExtra("country") as PinYinCityComparator.CityBean<*>
            if (bean != null) {
                tv_country.text = "+" + bean.code
            }

        } else if (resultCode == Activity.RESULT_OK && 9929 == requestCode) {
            // A successful result for request 9929 closes this screen as well.
            finish()
        }
    }


}
