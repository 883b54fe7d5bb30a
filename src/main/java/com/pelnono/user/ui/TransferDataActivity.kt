/*
 * Screen that only inflates its own layout and is started through the companion's static-style
 * launcher.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent

import com.pelnono.base.ui.BaseActivity

import com.pelnono.user.R

class TransferDataActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_data
    }


    companion object {
        /**
         * Builds an explicit intent for this activity and starts it from the given context.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, TransferDataActivity::class.java)
            context.startActivity(intent)
        }
    }
}
