/*
 * Lets the user turn a security password on or off and open the screen for changing it.
 * showModifyPswView keeps the switch and the modify row in step, starting from the cached
 * securityPasswordStatus. In the checked branch, a dialog collects the password, which is
 * DES-encrypted and validated by the view model; success hides the row, asks the server to change
 * the status, then updates the cached status. The other branch opens SetSecurityPswActivity and
 * shows the row again on RESULT_OK.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R
import com.pelnono.user.utils.DesUtils
import com.pelnono.user.viewmodel.SecurityPswSettingViewModel
import com.pelnono.user.widget.CommonCellRowView
import com.pelnono.user.widget.ValidationPswDialog
import kotlinx.android.synthetic.main.activity_security_psw_setting.*

class SecurityPswSettingActivity : BaseActivity() {
    private lateinit var viewModel: SecurityPswSettingViewModel
    lateinit var dialog: ValidationPswDialog
    // Holds the encrypted password so the validation observer can reuse it for the status change;
    // it must be set before validationSecurityPassword is called, since reading an unset lateinit
    // throws.
    lateinit var finalDesPsw: String

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SecurityPswSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_security_psw_setting
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.security_psw_setting))
        // Status 1 starts with the switch on and the modify row visible; any other value starts
        // with both off.
        showModifyPswView(App.instance.getUserInfo.securityPasswordStatus == 1)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(SecurityPswSettingViewModel::class.java)
        // Runs after validationSecurityPassword posts a result, and relies on the switch callback
        // having already set dialog and finalDesPsw.
        viewModel.validationSecurityPasswordEntity.observe(this, Observer {
            dialog.dismiss()
            showModifyPswView(false)
            viewModel.changeSecurityPasswordStatus(finalDesPsw, 2)
        })

        viewModel.changeSecurityPasswordStatusEntity.observe(this, Observer {
            // Only the locally cached status changes here, once the server call has posted its
            // result.
            App.instance.setSecurityPasswordStatus(2)
        })
    }

    private fun showModifyPswView(isCheck: Boolean) {
        // The safe call leaves the switch alone when the row has no switch, but the row's
        // visibility still changes.
        rl_switch_container.mSwitch?.isChecked = isCheck
        if (isCheck) {
            ll_modify_psw.visible()
        } else {
            ll_modify_psw.gone()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(ll_modify_psw)
        rl_switch_container.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                if (rl_switch_container.isSwitchCheck()) {
                    dialog = ValidationPswDialog(this@SecurityPswSettingActivity.context, object : CommonForDataCallBack<String> {
                        override fun callBack(data: String) {
                            var desPsw: String? = null
                            try {
                                // If encryption throws, the message is only logged and desPsw
                                // stays null, so the run block below is skipped and no request is
                                // sent.
                                desPsw = DesUtils.instance.encryptForDes(data, "CHANGEME")
                            } catch (e: Exception) {
                                KLog.json(e.message)
                            }
                            desPsw?.run {
                                finalDesPsw = this
                                viewModel.validationSecurityPassword(finalDesPsw)
                            }
                        }
                    })
                    dialog.show()
                } else {
                    val intent = Intent(this@SecurityPswSettingActivity.context, SetSecurityPswActivity::class.java)
                    // Request code 1 is the one onActivityResult checks for.
                    startActivityForResult(intent, 1)
                }
            }
        })
    }

    // SingleClickListener filters repeated taps, and ll_modify_psw is the only view registered on
    // it, in bindEventListener.
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                ll_modify_psw -> {
                    ModifySecurityPswActivity.startActivity(this@SecurityPswSettingActivity.context)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            showModifyPswView(true)
        }
    }
}
