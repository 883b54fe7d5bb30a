/*
 * Lets a signed-in user change the security password by typing the old password once and the new
 * one twice. Three text watchers keep one flag per field and enable the save button only when all
 * three fields are non-empty, and every edit also hides any error shown. Pressing save runs
 * checkData, which checks the match and the lengths and then hands both passwords, encrypted by
 * DesUtils, to LoginViewModel. When the view model reports success, the cached user is cleared and
 * Router restarts the user check. Each checkbox switches its own field between masked and plain
 * text.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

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
import com.pelnono.base.widget.NullMenuEditText
import com.pelnono.user.R
import com.pelnono.user.utils.DesUtils
import com.pelnono.user.viewmodel.LoginViewModel

class ModifySecurityPswActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {
    /**
     * True while the matching field holds at least one character; the save button is enabled only
     * when all three flags are true.
     */
    private var oldTrueFormat = false
    private var oneTrueFormat = false
    private var twoTrueFormat = false

    private lateinit var viewModel: LoginViewModel

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_security_psw
    }

    override fun getData() {
        super.getData()

        viewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // After the password change succeeds, drop the cached user and go back through the user check
        viewModel.modifySecurityPswResult.observe(this, Observer<String> {
            // Runs for every value the LiveData emits; the string itself is not read.
            App.instance.getUserInfo.clean()
            Router.restartCheckUser()
        })
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.modify_security_psw))

        // Every field gets this same filter array, so no password can exceed 16 characters;
        // together with the minimum of 6 in checkData, a new password must be 6 to 16 characters
        // long.
        val filters = arrayOf(SpaceFilter(), InputFilter.LengthFilter(16))
        findViewById<NullMenuEditText>(R.id.et_psw_old).filters = filters
        findViewById<NullMenuEditText>(R.id.et_psw_new_one).filters = filters
        findViewById<NullMenuEditText>(R.id.et_psw_new_two).filters = filters

        findViewById<NullMenuEditText>(R.id.et_psw_old).addTextChangedListener(object  : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only emptiness is checked here; the length and match rules wait until save is
                // pressed in checkData.
                oldTrueFormat = s.length > 0
                setSaveOperateView(oldTrueFormat && oneTrueFormat && twoTrueFormat)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                KLog.json("onTextChanged")
            }

        })

        findViewById<NullMenuEditText>(R.id.et_psw_new_one).addTextChangedListener(object  : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                oneTrueFormat = s!!.length > 0
                setSaveOperateView(oldTrueFormat && oneTrueFormat && twoTrueFormat)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                KLog.json("onTextChanged")
            }

        })

        findViewById<NullMenuEditText>(R.id.et_psw_new_two).addTextChangedListener(object  : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                twoTrueFormat = s!!.length > 0
                setSaveOperateView(oldTrueFormat && oneTrueFormat && twoTrueFormat)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                KLog.json("onTextChanged")
            }

        })

        setPswHide()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Both views share one listener, which tells them apart by comparing the clicked view with
        // each of them.
        singleClickListener.setViews(findViewById<Button>(R.id.btn_modify_save), findViewById<TextView>(R.id.tv_modify_psw_forget))

        findViewById<CheckBox>(R.id.cb_show_psw_old).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cb_show_psw_new_one).setOnCheckedChangeListener(this)
        findViewById<CheckBox>(R.id.cb_show_psw_new_two).setOnCheckedChangeListener(this)

        // The button starts disabled, because no watcher has yet seen text.
        setSaveOperateView(false)
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == findViewById<Button>(R.id.btn_modify_save)) {
                checkData()
            } else if (v == findViewById<TextView>(R.id.tv_modify_psw_forget)) {
                // If the cached user has no account, the click does nothing.
                App.instance.getUserInfo.account?.let { AuxValidationActivity.startActivity(this@ModifySecurityPswActivity.context, it, 0, 3) }

            }
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so only one tip is shown. For
     * example, new "abc12" with confirm "abc12" passes the match check but fails the length check
     * (5 < 6), so the new-password format tip appears and the old password is never checked.
     */
    private fun checkData() {
        val psw = findViewById<NullMenuEditText>(R.id.et_psw_old).getText().toString()
        val newPsw = findViewById<NullMenuEditText>(R.id.et_psw_new_one).getText().toString()
        val confirm = findViewById<NullMenuEditText>(R.id.et_psw_new_two).getText().toString()

        if (newPsw != confirm) {
            setErrorTip(R.string.psw_new_no_equal_tip)
            return
        }

        if (newPsw.length < 6) {
            setErrorTip(R.string.psw_new_format_error_tip)
            return
        }

        if (psw.length < 6) {
            setErrorTip(R.string.input_old_psw_error_tip)
            return
        }

        // Both passwords are encrypted separately before the view model sends them.
        viewModel.changeSecurityPassword(DesUtils.instance.encryptForDes(psw, "YOUR_KEY"), DesUtils.instance.encryptForDes(newPsw, "YOUR_KEY"))
    }


    /**
     * The tip stays visible until the next edit in any field, when setSaveOperateView hides it
     * again.
     */
    private fun setErrorTip(strId: Int) {
        findViewById<TextView>(R.id.tv_modify_error_tip).setText(strId)
        findViewById<TextView>(R.id.tv_modify_error_tip).visibility = View.VISIBLE
    }

    private fun setPswHide() {
        findViewById<NullMenuEditText>(R.id.et_psw_old).transformationMethod = PasswordTransformationMethod.getInstance()
        findViewById<NullMenuEditText>(R.id.et_psw_new_one).transformationMethod = PasswordTransformationMethod.getInstance()
        findViewById<NullMenuEditText>(R.id.et_psw_new_two).transformationMethod = PasswordTransformationMethod.getInstance()

    }

    /**
     * Runs after every change in any of the three fields, so any error tip is cleared as soon as
     * the user edits. Beyond changing colours, the isClickable flag decides whether the save
     * button reacts to taps.
     */
    fun setSaveOperateView(isTrueFormat: Boolean) {
        if (findViewById<TextView>(R.id.tv_modify_error_tip).visibility == View.VISIBLE) {
            findViewById<TextView>(R.id.tv_modify_error_tip).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_modify_error_tip).setText("")
        }

        findViewById<Button>(R.id.btn_modify_save).isClickable = isTrueFormat
        if (isTrueFormat) {
            findViewById<Button>(R.id.btn_modify_save).setBackgroundResource(R.color.color_bg_4e7fff)
            findViewById<Button>(R.id.btn_modify_save).setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            findViewById<Button>(R.id.btn_modify_save).setBackgroundResource(R.color.color_blue_40)
            findViewById<Button>(R.id.btn_modify_save).setTextColor(ContextCompat.getColor(this, R.color.color_white_40))
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        buttonView?.let { setPswShow(it.id, isChecked) }
    }

    /**
     * Maps each checkbox to its own field; any other id is ignored.
     */
    private fun setPswShow(viewId: Int, isShowPsw: Boolean) {
        when (viewId) {
            R.id.cb_show_psw_old -> setPswOldShow(isShowPsw)

            R.id.cb_show_psw_new_one -> setPswOneShow(isShowPsw)

            R.id.cb_show_psw_new_two -> setPswTwoShow(isShowPsw)
        }
    }

    /**
     * Replacing the transformation method moves the cursor, so its position is read first and put
     * back afterwards.
     */
    private fun setPswOldShow(isShowPsw: Boolean) {
        val selection = findViewById<NullMenuEditText>(R.id.et_psw_old).getSelectionStart()

        if (isShowPsw) {
            // This method shows the text unmasked, so the password becomes visible.
            findViewById<NullMenuEditText>(R.id.et_psw_old).transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<NullMenuEditText>(R.id.et_psw_old).transformationMethod = PasswordTransformationMethod.getInstance()

        }
        findViewById<NullMenuEditText>(R.id.et_psw_old).setSelection(selection)
    }

    private fun setPswOneShow(isShowPsw: Boolean) {
        val selection = findViewById<NullMenuEditText>(R.id.et_psw_new_one).getSelectionStart()

        if (isShowPsw) {
            findViewById<NullMenuEditText>(R.id.et_psw_new_one).transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<NullMenuEditText>(R.id.et_psw_new_one).transformationMethod = PasswordTransformationMethod.getInstance()

        }
        findViewById<NullMenuEditText>(R.id.et_psw_new_one).setSelection(selection)
    }

    private fun setPswTwoShow(isShowPsw: Boolean) {
        val selection = findViewById<NullMenuEditText>(R.id.et_psw_new_two).getSelectionStart()

        if (isShowPsw) {
            findViewById<NullMenuEditText>(R.id.et_psw_new_two).transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            findViewById<NullMenuEditText>(R.id.et_psw_new_two).transformationMethod = PasswordTransformationMethod.getInstance()

        }
        findViewById<NullMenuEditText>(R.id.et_psw_new_two).setSelection(selection)
    }

    companion object {
        /**
         * Starts the screen with a plain intent carrying no extras; the account is read later from
         * App.instance.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, ModifySecurityPswActivity::class.java)
            context.startActivity(intent)
        }
    }
}
