/*
 * Shows the privacy settings layout with its title set from a string resource; it has no listeners
 * or data loading of its own.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent

import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

class SettingPrivacyActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingPrivacyActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setting_privacy

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.settings_privacy)
    }
}
