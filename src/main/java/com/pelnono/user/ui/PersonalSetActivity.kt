/*
 * Settings screen that shows the current user's avatar and nickname from App.instance user info
 * and gives each settings row a click listener.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.extensions.load
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

/**
 * 描述：  设置中心
 */
class PersonalSetActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PersonalSetActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Read once when the activity object is created, not again in initValue.
     */
    val userInfo = App.instance.getUserInfo
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_set
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.personal_set))
        setSubTitle(preTitle)
    }

    override fun initValue() {
        super.initValue()
        setInfoShow()
    }

    private fun setInfoShow() {
        // Throws if userInfo is null; the avatar is loaded only when present, while a null
        // nickname shows empty text.
        userInfo!!.avatar?.run {
            findViewById<ImageView>(R.id.img_user_avatar).load(this)
        }
        findViewById<TextView>(R.id.tv_user_name).text = userInfo!!.nickName
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<LinearLayout>(R.id.ll_item_personal_info).setOnClickListener {
        }
        findViewById<LinearLayout>(R.id.ll_item_deputy).setOnClickListener {
        }
        findViewById<LinearLayout>(R.id.ll_item_add_way).setOnClickListener {
        }
        findViewById<LinearLayout>(R.id.ll_item_message).setOnClickListener {
        }
        findViewById<LinearLayout>(R.id.ll_item_more_set).setOnClickListener {
        }
    }
}
