/*
 * Wraps the user account calls to UserApi (sending and checking SMS codes, logging in and out, and
 * setting, changing or resetting the security password) and publishes each result through its own
 * MutableLiveData for the screen to observe. Every call follows the same path: the parameter
 * object is turned into a request with getBody(), passed through io_main(), and handled by
 * subscribeBy with a success and a failure callback before add() is called. Logout, and the three
 * security password calls, also send the stored user key as authorization.
 */
package com.pelnono.user.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.base.App
import com.pelnono.base.EventBusManagerBase
import com.pelnono.base.Router
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.event.LoginSuccessEvent
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.model.param.ForgotSecurityPswParam
import com.pelnono.user.model.param.ModifySecurityPswParam
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.user.model.param.ValidationSecurityPswParam
import com.pelnono.user.model.param.VerifySmsCodeParam
import com.pelnono.user.repository.UserApi
import org.greenrobot.eventbus.EventBus

class LoginViewModel : BaseViewModel() {
    /**
     * 登录返回数据
     */
    var userLoginEntity: MutableLiveData<UserLoginEntity> = MutableLiveData()

    /**
     * 验证短信验证码返回结果
     */
    var verifySmsCodeResult: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 发送短信验证码返回结果
     */
    var sendSmsCodeResult: MutableLiveData<String> = MutableLiveData()

    /**
     * 修改安全密码
     */
    var modifySecurityPswResult: MutableLiveData<String> = MutableLiveData()

    /**
     * 忘记安全密码返回结果
     */
    var forgetSecurityPswResult: MutableLiveData<UserLoginEntity> = MutableLiveData()


    /**
     * 设置安全密码
     */
    var setSecurityPswResult: MutableLiveData<String> = MutableLiveData()

    /**
     * 退出登录是否成功
     */
    var isLoginOut: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * 发送验证码
     */
    fun sendSmsCode(sendSmsCodeParam: SendSmsCodeParam) {
        // Observers get three kinds of value here: the returned string, an empty string when the
        // call succeeds with a null body, and null on failure.
        UserApi.sendSmsCode(accountSegment, body = sendSmsCodeParam.getBody()).io_main()
            .subscribeBy(success = {
                if (it != null) {
                    sendSmsCodeResult.value = it
                } else {
                    sendSmsCodeResult.value = ""
                }
            }, failure = {
                if (it.isNotEmpty()) {
                    // The error toast is shown only when the failure message is not empty; null is
                    // still posted either way.
                    ToastUtils.error(it)
                }
                sendSmsCodeResult.value = null
            }, showError = true).add()
    }

    /**
     * 验证验证码
     */
    fun verifySmsCode(verifySmsCodeParam: VerifySmsCodeParam) {
        // A null success body leaves verifySmsCodeResult unchanged, so only a real result or false
        // on failure reaches observers.
        UserApi.verifySmsCode(accountSegment, body = verifySmsCodeParam.getBody()).io_main()
            .subscribeBy(success = {
                if (it != null) {
                    verifySmsCodeResult.value = it
                }
            }, failure = {
                verifySmsCodeResult.value = false
            }, showError = true).add()
    }

    /**
     * 编写Body，调用登录方法
     */
    fun loginOperate(userLoginParam: UserLoginParam) {
        // On failure, observers see null before the toast is shown; a null success body posts
        // nothing.
        UserApi.login(accountSegment, body = userLoginParam.getBody()).io_main()
            .subscribeBy(success = {
                if (it != null) {
                    userLoginEntity.value = it
                }
            }, failure = {
                userLoginEntity.value = null
                ToastUtils.error(it)
            }, showError = true).add()
    }

    /**
     * 调用登录方法
     */
    fun loginOperate(
        account: String,
        accountType: Int,
        value: String,
        loginType: Int,
        deviceInfo: DeviceInfo?
    ) {
        // Fixed values for the client id, client secret and application code are sent with every
        // login made through this overload.
        val param = UserLoginParam(
            account, accountType, value = value, clientId = "app",
            clientSecret = "02bOv03VOMkR/rhBpWRzr1GpIvzhPXNkJpLf/BbODyz=",
            applicationCode = 0, type = loginType, deviceInfo = deviceInfo
        )
        // This overload shares userLoginEntity with the other one but reports failure differently:
        // it posts an empty UserLoginEntity() instead of null. On success it posts the result even
        // if it is null, and it always sends LoginSuccessEvent.
        UserApi.login(accountSegment, body = param.getBody()).io_main().subscribeBy(success = {
            userLoginEntity.value = it
            EventBus.getDefault().post(LoginSuccessEvent())
        }, failure = {
            userLoginEntity.value = UserLoginEntity()
        }, showError = true).add()
    }


    /**
     * 退出登录
     */
    fun loginOut(router: String) {
        // On success the steps run in this order: clear the local account, send KickOutEvent, post
        // true, close every activity through AppManager, then open the next screen.
        UserApi.loginout(accountSegment, authorization = App.instance.getUserInfo.key).io_main()
            .subscribeBy(success = {
                //清除本地用户数据记录
                App.instance.exitAccount()
                //发送登出事件
                EventBus.getDefault().post(EventBusManagerBase.KickOutEvent())
                isLoginOut.value = true
                AppManager.instance().finishAllActivity()

                if (TextUtils.isEmpty(router)) {
                    // An empty router string leads to Router.startCheckUser(); any other value is
                    // used as an ARouter path.
                    Router.startCheckUser()
                } else {
                    ARouter.getInstance().build(router).navigation()
                }
            }, failure = {
                ToastUtils.error(it)
                isLoginOut.value = false
            }, showError = true).add()
    }

    /**
     * 修改安全密码
     */
    fun changeSecurityPassword(oldPsw: String, newPsw: String) {
        // On failure only a toast is shown and modifySecurityPswResult is left as it was, so
        // observers get no value when the change fails.
        UserApi.changeSecurityPassword(
            accountSegment, authorization = App.instance.getUserInfo.key,
            body = ModifySecurityPswParam(oldPsw, newPsw).getBody()
        ).io_main().subscribeBy(success = {
            modifySecurityPswResult.value = it
        }, failure = { ToastUtils.error(it) }, showError = true).add()
    }

    /**
     * 设置安全密码
     */
    fun setSecurityPassword(password: String) {
        // As with the change call, a failure only shows a toast and posts nothing to
        // setSecurityPswResult.
        UserApi.setSecurityPassword(
            accountSegment, authorization = App.instance.getUserInfo.key,
            body = ValidationSecurityPswParam(password).getBody()
        ).io_main().subscribeBy(success = {
            setSecurityPswResult.value = it
        }, failure = { ToastUtils.error(it) }, showError = true).add()
    }

    /**
     * 忘记安全密码
     */
    fun forgetSecurityPassword(password: String, code: String) {
        // A null success body and any failure both leave forgetSecurityPswResult unchanged; only a
        // failure shows a toast.
        UserApi.forgetSecurityPassword(
            accountSegment, authorization = App.instance.getUserInfo.key,
            body = ForgotSecurityPswParam(password, code).getBody()
        ).io_main().subscribeBy(success = {
            if (it != null) {
                forgetSecurityPswResult.value = it
            }
        }, failure = { ToastUtils.error(it) }, showError = true).add()
    }


}
