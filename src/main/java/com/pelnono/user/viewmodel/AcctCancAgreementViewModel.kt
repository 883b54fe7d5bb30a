/*
 * Sends an account cancellation request for the given user id and publishes the Boolean reply from
 * the server through cancAccountEntity. Errors are only shown as a toast.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.UserIdBean
import com.pelnono.user.repository.UserApi

/**
 * 账号注销操作
 */
class AcctCancAgreementViewModel : BaseViewModel(){

    /**
     * This is updated only on success. A failed request leaves the previous value in place, so
     * observers get no event for errors.
     */
    var cancAccountEntity = MutableLiveData<Boolean>()
    fun accountCancellationAccount(param: UserIdBean) {
        val disposable = UserApi.accountCancellationAccount(
            getAccountSegment(), App.instance.getUserInfo.key,
            param.getBody()
        )
            .io_main()
            .subscribeBy({
                cancAccountEntity.value = it
            }, onError = {
                ToastUtils.error(it)
            })
        add(disposable)
    }
}
