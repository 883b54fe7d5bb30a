/*
 * Shows the account-cancellation agreement screen and, when the bottom button is tapped, asks
 * AcctCancAgreementViewModel to cancel the account whose id is in userId. The result comes back
 * through the view model's cancAccountEntity, which initValue observes. When the cancelled id is
 * the logged-in user's own, the app shows a success toast, drops the account, closes its
 * activities and routes onward. The protocol link opens a web page only while a connection is
 * available. initValue must run before any click, because the click handler uses the lateinit
 * viewModel.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.Router
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.model.param.UserIdBean
import com.pelnono.user.viewmodel.AcctCancAgreementViewModel

/**
 * @Description: 账号注销协议
 */
class AcctCancAgreementActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent: Intent = Intent(context, AcctCancAgreementActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: AcctCancAgreementViewModel
    private var userId: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_acct_canc_agreement
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.acct_canc)
        findViewById<TextView>(R.id.tv_bottom_btn_text).text = getString(R.string.btn_agreement_acct_canc)
    }

    override fun initValue() {
        super.initValue()
        // Because userId starts at 0, this takes the logged-in user's id, so the request cancels
        // that account.
        userId = if (userId == 0L) App.getInstance().getGetUserInfo().id else userId

        viewModel = ViewModelProviders.of(this).get(AcctCancAgreementViewModel::class.java)
        viewModel.cancAccountEntity.observe(this, Observer {
            // Only a match with the logged-in user's id leads to logout; any other id just writes
            // a log line and the screen stays open.
            if (userId == App.getInstance().getGetUserInfo().id) {
                ToastUtils.success(getString(R.string.acct_canc_success))
                logout()
            } else {
                KLog.json("//注销副号")
            }
        })
    }

    /**
     * Clears the stored account, finishes the activities held by AppManager, including this one,
     * and then starts the next screen through Router.
     */
    private fun logout() {
        App.getInstance().exitAccount()
        AppManager.instance().finishAllActivity()
        if (TextUtils.isEmpty("")) {
            Router.startCheckUser()
        } else {
            ARouter.getInstance().build("").navigation()
        }
    }


    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener,
            findViewById<LinearLayout>(R.id.ll_bottom_btn),
            findViewById<View>(R.id.layout_agreement).findViewById<TextView>(R.id.tv_protocol_link))
    }

    /**
     * The listener is built when the activity is constructed, but its view lookups run only on a
     * click, after the layout exists; the when compares the clicked view with the views looked up
     * at that moment.
     */
    var singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                findViewById<LinearLayout>(R.id.ll_bottom_btn) -> {
                    // The response is handled by the cancAccountEntity observer registered in
                    // initValue, not here.
                    viewModel.accountCancellationAccount(UserIdBean().apply {
                        setUserId(this@AcctCancAgreementActivity.userId)
                    })
                }
                findViewById<View>(R.id.layout_agreement).findViewById<TextView>(R.id.tv_protocol_link) -> { //协议-跳转网页
                    // Without a connection, only an error toast is shown and no page opens.
                    if (!this@AcctCancAgreementActivity.isNetworkAvailable()) {
                        ToastUtils.error(R.string.error_net_hint)
                        return
                    }
                    WebActivity.start(context, "http://app.agreement-host.example/protocol/cancellation_detail.html", true)
                }
            }
        }
    }

}
