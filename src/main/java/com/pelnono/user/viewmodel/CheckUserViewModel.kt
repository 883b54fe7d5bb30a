/*
 * Looks up an account from the given login parameters and publishes the result through
 * loginCheckEntity. The request carries no user key, only the account segment and the body.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.param.LoginCheckParam
import com.pelnono.user.repository.UserApi

/**
 * 账号查询
 */
class CheckUserViewModel : BaseViewModel() {
    /**
     * This is set to null when the request fails, so observers can tell a failed lookup from a
     * real result and must handle null.
     */
    var loginCheckEntity = MutableLiveData<LoginCheckEntity>()
    fun checkAccount(param: LoginCheckParam) {
        val disposable = UserApi.checkAccount(
            getAccountSegment(),
            param.getBody()
        )
            .io_main()
            .subscribeBy({
                loginCheckEntity.value = it
            }, onError = {
                loginCheckEntity.value = null
                ToastUtils.error(it)
            },true)
        add(disposable)
    }
}
