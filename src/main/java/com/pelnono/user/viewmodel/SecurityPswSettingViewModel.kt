/*
 * Sends security-password requests through UserApi, keyed by the logged-in user's key, and
 * publishes each reply string in a LiveData field for observers. Both methods wrap their arguments
 * in a parameter object and turn it into a request body. They chain io_main and subscribeBy, and
 * the subscription ends with add(). On failure, ToastUtils shows the error and the matching
 * LiveData keeps its previous value.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.ChangeSecurityPswParam
import com.pelnono.user.model.param.ValidationSecurityPswParam
import com.pelnono.user.repository.UserApi

/**
 * 隐私设置界面接口viewModel
 */
class SecurityPswSettingViewModel : BaseViewModel() {
    /**
     * 验证安全密码
     */
    var validationSecurityPasswordEntity = MutableLiveData<String>()

    /**
     * 验证安全密码
     */
    fun validationSecurityPassword(psw: String) {
        // Only a successful reply replaces validationSecurityPasswordEntity's value.
        UserApi.validationSecurityPassword(accountSegment, App.instance.getUserInfo.key, ValidationSecurityPswParam(psw).getBody())
                .io_main()
                .subscribeBy(onNext = {
                    validationSecurityPasswordEntity.value = it
                }, onError = {
                    ToastUtils.error(it)
                }).add()
    }

    /**
     * 开启关闭安全密码
     */
    var changeSecurityPasswordStatusEntity = MutableLiveData<String>()


    /**
     * 开启关闭安全密码
     */
    fun changeSecurityPasswordStatus(psw: String, status: Int) {
        // The status travels with the password in ChangeSecurityPswParam, and the reply is posted
        // to changeSecurityPasswordStatusEntity.
        UserApi.changeSecurityPasswordStatus(accountSegment, App.instance.getUserInfo.key, ChangeSecurityPswParam(psw, status).getBody())
                .io_main()
                .subscribeBy(onNext = {
                    changeSecurityPasswordStatusEntity.value = it
                }, onError = {
                    ToastUtils.error(it)
                }).add()
    }
}
