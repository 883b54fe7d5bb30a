/*
 * Starts screens through ARouter by path string, one method per destination. Each method builds a
 * Postcard, attaches optional intent flags and typed extras under fixed keys, and calls
 * navigation(). Each path must match the route declared on its target screen, and the extra keys
 * must match what that screen reads. ARouter takes the first path segment ("user", "app", "work",
 * "imbase", "im") as the route group. Most methods launch from the application context, but
 * startEnterpriseSelectTransferMsg launches from a given Activity so that it can get a result
 * back.
 */
package com.pelnono.base

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

object Router {
    //启动检查用户信息页面
    fun startCheckUser() {
        // CLEAR_TOP with SINGLE_TOP: if CheckUserActivity is already in the task, the screens
        // above it are finished and that instance gets the intent through onNewIntent instead of
        // being created again.
        ARouter
            .getInstance()
            .build("/user/CheckUserActivity")
            .withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ) // 是否关闭其他页面?
            .navigation()
    }

    //启动快速登录注册页面
    fun startQuickLoginActivity() {
        ARouter
            .getInstance()
            .build("/user/QuickLoginActivity")
            .withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ) // 是否关闭其他页面?
            .navigation()

    }
    //启动选择语言选择界面
    fun startChooseLanguageActivity() {
        ARouter
            .getInstance()
            .build("/user/ChooseLanguageActivity")
            .withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ) // 是否关闭其他页面?
            .navigation()
    }
    //启动协议选择界面
    fun startAgreement() {
        ARouter
            .getInstance()
            .build("/user/AgreementActivity")
            .withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP
            ) // 是否关闭其他页面?
            .navigation()
    }
    //启动主界面
    fun startMainActivity() {
        // No flags here, so each call puts a new MainActivity on top of the current stack.
        ARouter
            .getInstance()
            .build("/app/MainActivity")
            .navigation()
    }

    //启动IM申请好友界面
    fun startImApplyAuthActivity(name: String, avatar: String, telNum: String) {
        // The target reads these extras under the keys "name", "avatar" and "tel_num"; the key for
        // telNum differs from the parameter name.
        ARouter
            .getInstance()
            .build("/app/ImApplyAuthActivity")
            .withString("name",name)
            .withString("avatar",avatar)
            .withString("tel_num",telNum)
            .navigation()
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes every activity in the task before MainActivity starts, so
     * Back then leaves the app instead of going to an earlier screen.
     */
    fun reStartMainActivity() {
        ARouter
            .getInstance()
            .build("/app/MainActivity")
            .withFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            .navigation()
    }

    //启动检查用户信息页面
    fun restartCheckUser() {
        // Same path as startCheckUser, but the whole task is cleared first instead of only the
        // screens above an existing instance.
        ARouter
            .getInstance()
            .build("/user/CheckUserActivity")
            .withFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ) // 是否关闭其他页面?
            .navigation()
    }

    //跳转用户信息
    fun startSearchItemClick(userId: Long) {
        // The user id is passed under the key "ID" as a long.
        ARouter
            .getInstance()
            .build("/app/SearchItemClick")
            .withLong("ID", userId)
            .navigation()
    }

    //跳转我的二维码
    fun startAppQRCode() {
        ARouter
            .getInstance()
            .build("/app/PersonQrCode")
            .navigation()
    }

    //跳转IM二维码
    fun startImAppQRCode() {
        ARouter
            .getInstance()
            .build("/imbase/ImQrCodeActivity")
            .navigation()
    }

    //跳转企业二维码
    fun startEnterpriseQrCode() {
        ARouter
            .getInstance()
            .build("/work/EnterpriseQrCodeActivity")
            .navigation()
    }

    //跳转企业选择转发消息
    fun startEnterpriseSelectTransferMsg(activity: Activity, requstCode: Int) {
        // The activity-and-request-code overload starts the screen for a result. The result comes
        // back to that activity's onActivityResult with requstCode.
        ARouter
            .getInstance()
            .build("/work/EnterpriseSelectTransferMsgActivity")
            .navigation(activity, requstCode)
    }

    //IM客户端角色选择
    fun startUserRoleManagerActivity() {
        ARouter
            .getInstance()
            .build("/im/UserRoleManagerActivity")
            .navigation()
    }

    //启动登录界面
    fun startLoginActivity(
        curInput: String,
        curAccountType: Int,
        loginPswOrCode: Int,
        exist: Boolean
    ) {
        // The target reads the extras "account", "account_type", "operate_type" and
        // "isAccountExist". loginPswOrCode is sent as "operate_type".
        ARouter
            .getInstance()
            .build("/app/LoginActivity")
            .withString("account", curInput)
            .withInt("account_type", curAccountType)
            .withInt("operate_type", loginPswOrCode)
            .withBoolean("isAccountExist", exist)
            .navigation()
    }

    //朋友圈详情
    fun startMoments(dynamicNo: String) {
        // The moment is identified only by the dynamicNo string passed under the key "dynamicNo".
        ARouter
            .getInstance()
            .build("/app/MomentsDetailActivity")
            .withString("dynamicNo", dynamicNo)
            .navigation()
    }
}
