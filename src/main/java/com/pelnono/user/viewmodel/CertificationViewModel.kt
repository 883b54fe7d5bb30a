/*
 * Submits real-person identity verification data and publishes the String returned by the server
 * through identVerificationEntity, showing a toast on failure.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.IdentVerificationParam
import com.pelnono.user.repository.UserApi

class CertificationViewModel : BaseViewModel() {
    /**
     * 实人认证
     */
    var identVerificationEntity = MutableLiveData<String>()
    fun identVerification(param: IdentVerificationParam) {
        val disposable = UserApi.identVerification(
            getSegment(), App.instance.getUserInfo.key,
            param.getBody()
        )
            .io_main()
            .subscribeBy({
                // The result is set through value rather than postValue. LiveData allows that only
                // on the main thread, so this relies on io_main delivering results there.
                identVerificationEntity.value = it
            }, onError = {
                ToastUtils.error(it)
            }, true)
        add(disposable)
    }
}
