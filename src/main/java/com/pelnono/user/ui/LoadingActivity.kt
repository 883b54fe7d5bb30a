/*
 * Entry screen that routes the user and then finishes itself. An optional "apply_auth_cmd" extra
 * decides the path. With no command, a logged-in user opens the main screen and anyone else opens
 * CheckUserActivity. With a command, a logged-out user goes to login, while a logged-in one runs
 * doAuthOperate, first starting the main screen when AppManager reports hasFirstActivity. Commands
 * 100 and 101 call two open hooks that are empty here.
 */
package com.pelnono.user.ui

import android.content.Intent
import android.text.TextUtils

import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.Router
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

/**
 * 功  能：版本的启动页
 */
open class LoadingActivity : BaseActivity() {

    /**
     * -1 means no command and is also the fallback when the extra is absent.
     */
    var applyAuthCmd = -1

    override fun getLayoutId(): Int = R.layout.activity_loading

    override fun getIntentData() {
        super.getIntentData()
        applyAuthCmd = intent.getIntExtra("apply_auth_cmd", applyAuthCmd)
        KLog.e("sgl", "============$applyAuthCmd====${getPackageName()}")
    }

    override fun initView() {
        super.initView()
        // Any value other than -1 takes the command branch, even a value that doAuthOperate
        // ignores.
        when (applyAuthCmd) {
            -1 -> if (isAlreadyLogin()) {
                KLog.e("sgl", "isAlreadyLogin====${App.instance.getUserInfo.toString()}")
                Router.startMainActivity()
            } else {
                goToLogin()
            }
            else -> if (isAlreadyLogin()) {
                if (AppManager.instance().hasFirstActivity(this)) {
                    KLog.e("sgl", "进程已杀死==========")
                    Router.startMainActivity()
                    doAuthOperate()
                } else {
                    KLog.e("sgl", "进程未杀死")
                    doAuthOperate()
                }
            } else {
                KLog.e("sgl", "去登陆")
                goToLogin()
            }
        }
        // Runs after every branch, so this screen closes once it has handed off.
        finish()
    }

    private fun goToLogin() {
        val intent = Intent(this, CheckUserActivity::class.java)
        intent.putExtra("fromPage", "loading")
        startActivity(intent)
    }

    private fun doAuthOperate() {
        KLog.e("sgl", "doAuthOperate===$applyAuthCmd")
        when (applyAuthCmd) {
            100 -> {
                KLog.e("sgl", "互勾IM申请互勾收藏授权")
                imApplyBindAuth()
            }
            101 -> {
                gouDriveAgreeImAuth()
                KLog.e("sgl", "互勾收藏同意互勾IM申请授权======${intent.getStringExtra("token")}")
            }
        }
    }

    open fun imApplyBindAuth() {//互勾IM申请授权

    }
    open fun gouDriveAgreeImAuth() {//互勾收藏同意互勾IM申请授权

    }

    override fun showToolbar(): Boolean = false

    /**
     * 是否已登录过
     */
    private fun isAlreadyLogin(): Boolean {
        // An empty key or an id of 0 or less counts as logged out.
        return (!TextUtils.isEmpty(App.instance.getUserInfo.key)
                && App.instance.getUserInfo.id > 0)
    }
}
