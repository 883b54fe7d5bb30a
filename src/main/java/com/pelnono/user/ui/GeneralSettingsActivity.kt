/*
 * Lets the user toggle automatic playback and muted video. Both flags are stored in MMKV under the
 * user id followed by "autoPlay" or "muteVideo", so each account keeps its own flags. initValue
 * copies both flags into the switches, and bindEventListener writes each change back.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent

import com.pelnono.base.App
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R
import com.pelnono.user.widget.CommonCellRowView

import kotlinx.android.synthetic.main.activity_general_settings.*

class GeneralSettingsActivity : BaseActivity() {
    // Read once at construction, so the keys follow the user who was logged in when the screen
    // opened.
    private val userId = App.instance.getUserInfo.id.toString()
    override fun getLayoutId(): Int = R.layout.activity_general_settings

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, GeneralSettingsActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.general_settings))
    }

    override fun initValue() {
        super.initValue()
        // MMKV's decodeBool yields false for a key that was never written, so both switches start
        // off for a new user.
        val auto = App.instance.mmkv.decodeBool(userId+ "autoPlay")
        val mute=App.instance.mmkv.decodeBool(userId+"muteVideo")
        showPlayView(auto)
        showMuteView(mute)
    }

    private fun showPlayView(isAuto: Boolean) {
        ll_auto_play.mSwitch?.isChecked = isAuto
    }

    private fun showMuteView(isMute:Boolean){
        ll_mute_video.mSwitch?.isChecked=isMute
    }

    override fun bindEventListener() {
        super.bindEventListener()
        ll_auto_play.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                // The inverse of isCheck is shown and stored, so onCheck(true) stores false; the
                // mute row does the same.
                val value = !isCheck
                showPlayView(value)
                App.instance.mmkv.encode(userId+"autoPlay", value)
            }
        })
        ll_mute_video.setSwitchChangeListener(object : CommonCellRowView.OnSwitchOnChangeListener {
            override fun onCheck(isCheck: Boolean) {
                val value = !isCheck
                showMuteView(value)
                App.instance.mmkv.encode(userId+"muteVideo", value)
            }
        })
    }
}
