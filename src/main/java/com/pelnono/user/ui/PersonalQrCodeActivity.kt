/*
 * Shows the signed-in user's QR card. initValue fills in the nickname, number and avatar from
 * App.instance user info. It then draws a 400 by 400 QR image from an optional type prefix
 * followed by the DES-encrypted user id. Save, share and change taps go through one
 * SingleClickListener, which matches the tapped view against each looked-up button. Subclasses can
 * override getCodeType, toShare and activityResultHandlerForShare. The share handler runs only for
 * RESULT_OK with request code 19.
 */
package com.pelnono.user.ui

import com.alibaba.android.arouter.facade.annotation.Route

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.R
import com.pelnono.user.utils.DesUtils

/**
 * 描述：个人信息的二维码展示
 */
@Route(path = "/app/PersonQrCode")
open class
PersonalQrCodeActivity : BaseQrCodeActivity(){

    companion object {

        /**
         * Extra keys written by the two-argument startActivity and read in getIntentData.
         */
        private val QRCODE_TYPE = "qrcode_type"
        private val ID = "id"

        fun startActivity(context: Context) {
            val intent = Intent(context, PersonalQrCodeActivity::class.java)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, type: Int, id: Long) {
            val intent = Intent(context, PersonalQrCodeActivity::class.java)
            intent.putExtra(QRCODE_TYPE, type)
            intent.putExtra(ID, id)
            context.startActivity(intent)
        }
    }
    private var qrcodeType: Int = 0
    private var groupId: Long = 0
    // A null return here becomes an empty prefix through orEmpty, so the QR text is just the
    // encrypted id unless a subclass supplies a prefix.
    open fun getCodeType():String?{return null}
    var userInfo: GetUserInfo? = null
    override fun getIntentData() {
        super.getIntentData()
        // Both default to -1 when the extras are absent, as with the no-argument startActivity.
        qrcodeType = intent.getIntExtra(QRCODE_TYPE, -1)
        groupId = intent.getLongExtra(ID, -1)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.qrCode_cards))
    }

    override fun initValue() {
        super.initValue()
        // The !! assertions throw if no user info is present; each field is applied only when
        // non-null, and the QR code is built only when an id exists.
        userInfo = App.instance.getUserInfo
        userInfo!!.nickName?.let { setNickName(it) }
        userInfo!!.hgNumber?.let { setHgId(it) }
        userInfo!!.avatar?.let { setAvatar(it) }
        userInfo!!.id?.let { getQRCode(it) }
        // The list under the card scrolls horizontally.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.rlv_list).layoutManager = layoutManager
        initAdapter()
        itemClickHandler()
    }

    fun initAdapter() {
        KLog.json("初始化适配器")
    }

    fun itemClickHandler() {
        KLog.json("item点击显示昵称和头像")
    }


    override fun bindEventListener() {
        super.bindEventListener()
        val clickEnableViews = findViewById<ImageView>(R.id.civ_save)
        val shareEnableViews = findViewById<ImageView>(R.id.civ_share)
        val changeEnableViews = findViewById<ImageView>(R.id.iv_change_qrcode)
        // All three buttons share the single-click listener below, which tells them apart by view
        // identity.
        mSingleClickListener.setViews(clickEnableViews, shareEnableViews, changeEnableViews)
    }

    // As a property this is initialised when the activity object is constructed, so it exists
    // before bindEventListener uses it.
    private val mSingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Each branch compares the tapped view with a fresh findViewById result; a view
            // matching none of them does nothing.
            when (v) {
                findViewById<ImageView>(R.id.civ_save) -> {
                    saveQrCode(true)
                }
                findViewById<ImageView>(R.id.iv_change_qrcode) -> {
                    changeQrCode()
                }
                findViewById<ImageView>(R.id.civ_share) -> {
                    toShare()
                }
            }

        }
    }

    open fun toShare()
    {
        KLog.json("点击分享按钮")
    }

    open fun activityResultHandlerForShare(data: Intent?)
    {
        KLog.json("点击分享后返回,onActivityResult的处理")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored whatever their request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                19 -> {
                    activityResultHandlerForShare(data)
                }
                else->{
                    KLog.json("other")
                }

            }
        }
    }

    private fun getQRCode(userId: Long) {
        try {
            // With no prefix and user id 42, the text is "" followed by the encrypted form of
            // "42".
            val idNumber = getCodeType().orEmpty()+ DesUtils.instance.encryptForDes("" + userId, "YOUR_KEY")
            setQrcode(CodeUtils.createImage(idNumber, 400, 400, null))
            // A newly drawn code always leaves the normal bar showing.
            changeQrCode(false)
        } catch (e: Exception) {
            // On failure only the message is logged, so neither the image nor the bar state
            // changes.
            KLog.json(e.message)
        }
    }

    // Exactly one of the two bars is visible afterwards: true shows the change bar, and false
    // shows the normal bar.
    private fun changeQrCode(isShowChange: Boolean) {
        if (isShowChange) {
            findViewById<LinearLayout>(R.id.ll_bar_normal).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_bar_change).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_bar_normal).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_bar_change).visibility = View.GONE
        }
    }

    private fun changeQrCode() {
        // The no-argument form used by the click handler always switches to the change bar.
        changeQrCode(true)
    }
}
