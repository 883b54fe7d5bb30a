/*
 * Shows the quick login layout and adds no behaviour of its own.
 */
package com.pelnono.user.ui

import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

class MovementQuickLoginActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_movement_quick_login
    }
}
