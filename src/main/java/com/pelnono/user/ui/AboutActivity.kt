/*
 * Shows an about screen with the app name and installed version, and lets the user check for an
 * update or open the user agreement and privacy pages in a web view. The base activity's hooks set
 * the title and version text, route taps on three views to one single-click listener, and create
 * the view model. The view model's latest-version LiveData drives the result toast. A tap on the
 * update row relies on getData having already assigned the lateinit view model.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.packageVersionCode
import com.pelnono.base.extensions.packageVersionName
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.model.param.LastVersionParam
import com.pelnono.user.viewmodel.AboutViewModel
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_about

    private lateinit var viewModel: AboutViewModel

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.app_about))
        // Builds text such as "AppName V 1.2.0" from the app name resource and the package version
        // name.
        setAppVersion("${getString(R.string.app_name)} V ${packageVersionName()}")
    }

    private fun setAppVersion(appVersion: String) {
        val tvAppVersion = findViewById<TextView>(R.id.tv_appVersion)
        tvAppVersion.text = appVersion
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, ll_update, agreement, privacy)
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(AboutViewModel::class.java)
        // A null result, or a server code not above the installed code, both show the
        // no-new-version toast; only a higher code is logged, e.g. server 12 against installed 10
        // logs "12".
        viewModel.lastVersionEntity.observe(this, Observer {
            if (null == it) {
                ToastUtils.success(R.string.no_new_version_hint)
            } else {
                if (it.code > packageVersionCode()) {
                    KLog.json(it.code.toString())
                } else {
                    ToastUtils.success(R.string.no_new_version_hint)
                }

            }
        })

    }

    // One listener serves all three views and tells them apart by comparing the tapped view with
    // the synthetic view references.
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == ll_update) {
                // Sends the installed version code plus the constant 1; the answer arrives through
                // the lastVersionEntity observer set up in getData.
                viewModel.getLastVersion(LastVersionParam(packageVersionCode(), 1))
            } else if (v == agreement) {
                WebActivity.start(context, "http://app.example/protocol/userservice.html", true)
            } else if (v == privacy) {
                WebActivity.start(context, "http://app.example/protocol/privacy.html", true)
            }
        }
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, AboutActivity::class.java)
            context.startActivity(intent)
        }
    }
}
