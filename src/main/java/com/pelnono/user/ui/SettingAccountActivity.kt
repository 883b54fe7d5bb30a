/*
 * Account settings menu that opens one of four screens: security password, linked third-party
 * logins, device management, or account cancellation. Each row is registered with a single-click
 * listener, whose when block matches the tapped view against the row found by the same id and
 * starts the matching activity through its static startActivity.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.view.View

import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R
import com.pelnono.user.widget.CommonCellRowView

class SettingAccountActivity : BaseActivity(){

    companion object{
        fun startActivity(context: Context){
            context.startActivity(Intent(context,SettingAccountActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setting_account

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.settings_account))
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Only these four rows get the listener; a row not listed here never reaches the when
        // block below.
        singleClickListener.setViews(
            findViewById(R.id.ll_pwd),
            findViewById(R.id.ll_other_login),
            findViewById(R.id.cell_common_equip_manager),
            findViewById(R.id.ll_cancellation)
        )
    }

    private val singleClickListener = object :SingleClickListener(){
        override fun onSingleClick(v: View) {
            // The when compares views by equality with lookups by id, so every branch here needs a
            // matching entry in setViews to be reachable.
            when(v){
                findViewById<CommonCellRowView>(R.id.ll_pwd) ->{
                    SecurityPswSettingActivity.startActivity(context)
                }
                findViewById<CommonCellRowView>(R.id.ll_other_login) ->{
                    AccountAuthorizationActivity.startActivity(context)
                }
                findViewById<CommonCellRowView>(R.id.cell_common_equip_manager) ->{
                    DeviceManageListActivity.startActivity(context)
                }
                findViewById<CommonCellRowView>(R.id.ll_cancellation) ->{
                    CancellationGuideActivity.startActivity(context)
                }
            }
        }

    }
}
