/*
 * Edits a nickname and returns it to the caller. The starting nick arrives in the NICK extra; it
 * is shown capped at 14 characters, with a live length counter. On save, the text is trimmed and
 * must be non-empty with a network connection present. The activity then finishes with RESULT_OK
 * and the value in NICKNAME. getIntentData has to run before initValue so the field gets filled.
 * Only startActivityForResult lets a caller receive the result.
 */
package com.pelnono.user.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.socks.library.KLog
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import kotlinx.android.synthetic.main.activity_personal_virtual_nick.*

class PersonalVirtualNickActivity : BaseActivity() {

    // Starting nickname from the intent; an empty string when the extra is absent or null.
    private var nick:String=""

    // Only ll_btn_save is handled; any other view falls through the when.
    private val singleClickListener=object :SingleClickListener(){
        override fun onSingleClick(v: View) {
            when (v) {
                ll_btn_save->{
                    operateSave()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_personal_virtual_nick

    override fun getIntentData() {
        super.getIntentData()
        nick=intent?.getStringExtra(NICK)?: ""
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(getString(R.string.edit_nick_name))
        setNick(nick)
    }

    @SuppressLint("SetTextI18n")
    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(ll_btn_save)
        et_nick.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                KLog.json("afterTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the current length over 14, so "abc" reads 3/14; this watcher updates the
                // counter but never cuts typed text.
                et_lenth.text="${s.length}/14"
            }

        })
    }

    private fun operateSave(){
        val nickName=getNick()
        // Checked after trimming, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(nickName)){
            ToastUtils.error(R.string.hint_nick_name)
            return
        }else{
            // With no network, saving is blocked and the screen stays open.
            if (!NetworkUtils.isConnected(context)) {
                ToastUtils.error(R.string.error_net_hint)
                return
            }
        }
        // The result reuses the launching intent, so it still carries the NICK extra beside
        // NICKNAME.
        intent.putExtra(NICKNAME, nickName)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun setNick(nick:String){
        var cnick=nick
        if (!TextUtils.isEmpty(cnick)){
            // Longer names keep only their first 14 characters; a 20-character name keeps indices
            // 0 to 13.
            if (cnick.length>14){
                cnick = cnick.substring(0, 14)
            }
        }
        if (TextUtils.isEmpty(cnick)){
            et_nick.setText("")
        }else{
            et_nick.setText(cnick)
            // Puts the cursor after the last character.
            et_nick.setSelection(cnick.length)
        }
        // Reads the field after setText, so the counter matches the shortened text.
        et_lenth.text="${et_nick.length()}/14"
    }

    // Strips leading and trailing characters whose code is at most ' ' (spaces and control
    // characters). st walks forward until it reaches a visible character, then flag switches to
    // walking len backward. For "  ab ", st ends at 2 and len at 3, giving "ab". For all-blank or
    // empty input, st passes len and the result is "".
    private fun getNick():String{
        val editable=et_nick.getText()
        val str=editable.toString()
        var len: Int=str.length - 1
        var st: Int = 0
        var flag: Boolean = false
        while (st <= len) {
            val char: Char = if (flag == false) str.get(st) else str.get(len)
            if (!flag) {
                if (char <= ' ') {
                    st += 1
                } else {
                    flag = true
                }
            } else {
                if (char <= ' ') {
                    len -= 1
                } else {
                    break
                }
            }
        }
        return str.subSequence(st, len + 1).toString()
    }


    companion object {
        const val NICK="nick"
        const val NICKNAME="nickname"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalVirtualNickActivity::class.java))
        }

        /**
         * Uses request code 83, which the caller's onActivityResult must match before it reads
         * NICKNAME. A null nickname ends up as an empty nick on this screen.
         */
        fun startActivityForResult(activity: Activity,nickname:String?){
            activity.startActivityForResult(Intent(activity,PersonalVirtualNickActivity::class.java).apply {
                putExtra(NICK,nickname)
            },83)
        }
    }

}
