/*
 * Friend-selection screen whose layout and title are supplied through BaseActivity's getLayoutId
 * and initValue hooks. The two-argument starter passes a maximum selection count and a source code
 * as extras, while the plain starter sends neither.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent

import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

class ChooseFriendsActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_friends
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.choose_friends)
    }

    companion object {

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ChooseFriendsActivity::class.java))
        }

        /**
         * Intent keys written by the starter below; any reader of these extras must use the same
         * strings.
         */
        const val EXTRA_MAX = "maxNum"

        const val FROMWHERE = "fromwhere"

        fun startActivity(context: Context, maxSelectNum: Int, from: Int) {
            val intent = Intent(context, ChooseFriendsActivity::class.java)
            intent.putExtra(EXTRA_MAX, maxSelectNum)
            intent.putExtra(FROMWHERE, from)
            context.startActivity(intent)
        }
    }
}
