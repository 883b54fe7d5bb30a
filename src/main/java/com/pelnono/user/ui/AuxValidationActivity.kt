/*
 * Offers an auxiliary verification step. It reads account, accountType and fromType from the
 * launching intent, and tapping the SMS item opens a login screen with a mode number derived from
 * fromType. CommonUtils.checkIsWork decides the route: when it is true, Router.startLoginActivity
 * is used; otherwise LoginActivity is started directly.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.pelnono.base.Router
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.user.R

/**
 * 辅助验证
 */
class AuxValidationActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys written here must match the keys read in getIntentData.
         */
        fun startActivity(context: Context, account: String, accountType: Int, fromType: Int) {
            val intent = Intent(context, AuxValidationActivity::class.java)
            intent.putExtra("account", account)
            intent.putExtra("account_type", accountType)
            intent.putExtra("from_type", fromType)
            context.startActivity(intent)
        }
    }

    /**
     * Each field keeps its default, 0 or null, when the matching extra is absent.
     */
    private var fromType = 0
    private var account: String? = null
    private var accountType = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_auxiliary_authentication
    }

    override fun getIntentData() {
        super.getIntentData()
        account = intent.getStringExtra("account")
        accountType = intent.getIntExtra("account_type", 0)
        fromType = intent.getIntExtra("from_type", 0)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.text_auxiliary_authentication))
        findViewById<LinearLayout>(R.id.ll_item_sms_verification).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Maps fromType to the mode passed on: 1 gives 5, 2 gives 6, 3 gives 7, and
                // anything else, including the default 0, gives 4.
                val i1 = when(fromType) {
                    1 -> 5
                    2 -> 6
                    3 -> 7
                    else -> 4
                }
                if (CommonUtils.checkIsWork()) { //企业版，打开短信验证界面
                    // account!! requires the account extra, and a null account throws here; the
                    // LoginActivity branch passes it as it is.
                    Router.startLoginActivity(account!!, accountType, i1, false)
                } else { //打开短信验证界面
                    LoginActivity.startActivity(
                        this@AuxValidationActivity,
                        account,
                        accountType,
                        i1,
                        false,null
                    )
                }
            }
        })
    }
}
