/*
 * Overrides LoadingActivity's imApplyBindAuth so that, after the parent's handling, it opens
 * ImApplyAuthActivity with the name, avatar and tel_num extras, each defaulting to an empty
 * string.
 */
package com.pelnono.goudrive.ui.activity

import com.pelnono.user.ui.LoadingActivity

class GouDriveAuthActivity : LoadingActivity() {

    override fun imApplyBindAuth() {
        super.imApplyBindAuth()
        val name = intent.getStringExtra("name") ?: ""
        val avatar = intent.getStringExtra("avatar") ?: ""
        val telNum = intent.getStringExtra("tel_num") ?: ""
        ImApplyAuthActivity.startActivity(this, name, avatar, telNum)
    }
}
