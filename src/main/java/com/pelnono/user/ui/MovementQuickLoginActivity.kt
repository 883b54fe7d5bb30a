package com.pelnono.user.ui

import com.pelnono.base.ui.BaseActivity

class MovementQuickLoginActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        TODO("Not yet implemented")
    }
}
