/*
 * Shows the fixed activity rules layout under a toolbar, headed with the activity's own title, and
 * is opened through its companion startActivity.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent

import com.pelnono.base.ui.BaseActivity
import com.pelnono.goudrive.R

/**
 * 活动规则界面
 */
class GouDriveInviteRuleActivity: BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GouDriveInviteRuleActivity::class.java))
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        // title here is the activity's own title, not a string resource, so the heading follows
        // whatever title the activity carries.
        setHeadTitle(title)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_friend_rules
    }

}
