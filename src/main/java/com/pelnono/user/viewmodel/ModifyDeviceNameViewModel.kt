/*
 * Sends a new device alias to UserApi.modifyTitle using the stored user key as authorization, and
 * posts the returned string to modifyTitleEntity.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.param.ModifyDeviceNameParam
import com.pelnono.user.repository.UserApi

class ModifyDeviceNameViewModel : BaseViewModel() {
    /**
     * 修改别名返回数据
     */
    var modifyTitleEntity: MutableLiveData<String> = MutableLiveData()

    /**
     * 修改别名
     */
    fun modifyTitle(param: ModifyDeviceNameParam) {
        // Unlike the login calls, this one leaves showError at its default. On failure it only
        // shows a toast, so modifyTitleEntity keeps its previous value.
        UserApi.modifyTitle(
            accountSegment,
            authorization = App.instance.getUserInfo.key, body = param.getBody()
        ).io_main().subscribeBy(success = {
            modifyTitleEntity.value = it
        }, failure = {
            ToastUtils.error(it)
        }).add()
    }
}
