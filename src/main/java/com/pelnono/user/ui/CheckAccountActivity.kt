/*
 * Shows the activity_check_account layout under the check_account title, with no logic beyond
 * BaseActivity's setup.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

/**
 * description：查看关联的账号
 */
class CheckAccountActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_check_account
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.check_account)


    }




    companion object {
        /**
         * Starts it with a plain Intent carrying no extras.
         */
        fun startActivity(context:Context){
            context.startActivity(Intent(context,CheckAccountActivity::class.java))
        }

    }
}
