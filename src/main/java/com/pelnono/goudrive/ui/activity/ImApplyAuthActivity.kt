/*
 * Shows an account authorization request: the requester's avatar, name and phone from the
 * launching intent beside the signed-in user's avatar, nickname and account. startActivity packs
 * the three extras, getIntentData reads them into fields, and initView fills the views from those
 * fields, so the extras must be read before the views are built. bindEventListener routes taps to
 * agreeing or opening the agreement page. Agreeing hands the user's token to another installed app
 * through a deep link, or opens a web page when that app is missing, then closes the screen.
 */
package com.pelnono.goudrive.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPackInfo
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.goudrive.R

@Route(path = "/app/ImApplyAuthActivity")
class ImApplyAuthActivity : BaseActivity() {

    companion object {

        /**
         * The keys "name", "avatar" and "tel_num" must match those read in getIntentData; renaming
         * one side alone leaves the field null.
         */
        fun startActivity(context: Context, name: String, avatar: String, tel: String) {
            val imApplyAuthIntent = Intent(context, ImApplyAuthActivity::class.java)
            imApplyAuthIntent.putExtra("name", name)
            imApplyAuthIntent.putExtra("avatar", avatar)
            imApplyAuthIntent.putExtra("tel_num", tel)
            context.startActivity(imApplyAuthIntent)
        }
    }

    private var applyName: String? = null
    private var applyAvatar: String? = null
    private var telNum: String? = null

    /**
     * A missing extra leaves its field null; initView then passes "" for a null avatar and sets
     * null text for the name and phone.
     */
    override fun getIntentData() {
        super.getIntentData()
        with(intent) {
            applyAvatar = getStringExtra("avatar")
            applyName = getStringExtra("name")
            telNum = getStringExtra("tel_num")
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.im_apply_auth_title)
        setSubTitle(R.string.account_authorization)

        val applyAvatarView = findViewById<ImageView>(R.id.iv_apply_avatar)
        applyAvatarView.loadAvatar(applyAvatar ?: "")
        val applyNameView = findViewById<TextView>(R.id.tv_apply_name)
        applyNameView.text = applyName
        val applyTelView = findViewById<TextView>(R.id.tv_apply_tel)
        applyTelView.text = telNum

        val authAvatarView = findViewById<ImageView>(R.id.iv_auth_avatar)
        authAvatarView.loadAvatar(App.instance.getUserInfo.avatar ?: "")
        val authNameView = findViewById<TextView>(R.id.tv_auth_name)
        authNameView.text = App.instance.getUserInfo.nickName
        val authTelView = findViewById<TextView>(R.id.tv_auth_tel)
        authTelView.text = App.instance.getUserInfo.account
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // One listener serves both views; the when compares the tapped view against the views
        // looked up again by id.
        val singleClickListener = object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    findViewById<Button>(R.id.btn_agree_auth) -> agreeAuth()
                    findViewById<TextView>(R.id.tv_auth_agreement) -> goToAgreement()
                }
            }
        }
        // The spread operator passes the array elements as separate varargs.
        setViews(
            singleClickListener,
            *arrayOf(findViewById<Button>(R.id.btn_agree_auth), findViewById<TextView>(R.id.tv_auth_agreement))
        )
    }

    private fun agreeAuth() {
        // 授权
        if (checkPackInfo(context, "com.pelnono.hugou")) {
            val intent = Intent()
            intent.data = Uri.parse("hugouim://com.pelnono/agreeromaing")
            intent.setPackage("com.pelnono.hugou")
            // Every "Bearer " substring is removed, so "Bearer abc" is sent as "abc".
            intent.putExtra("token", App.instance.getUserInfo.key.replace("Bearer ", ""))
            intent.putExtra("apply_auth_cmd", 101)
            startActivity(intent)
        } else {
            // When the target package is not installed, this web page opens instead of the deep
            // link.
            WebActivity.start(this, "http://${Config.server}/h5/share/index.html", true)
        }
        // Runs after either branch, so the screen closes whether the deep link or the web page was
        // opened.
        finish()
    }

    private fun goToAgreement() {
        // 授权协议
        WebActivity.start(this, "http://${Config.server}/protocol/authorization.html", true)
    }

    /**
     * Returning true makes the base class show a toolbar.
     */
    override fun showToolbar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_im_apply_auth
    }


}
