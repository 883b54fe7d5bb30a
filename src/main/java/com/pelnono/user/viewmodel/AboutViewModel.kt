/*
 * Fetches the latest version info and publishes it through lastVersionEntity. The subscription is
 * registered with add on the base view model.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.entity.VersionInfo
import com.pelnono.user.model.param.LastVersionParam
import com.pelnono.user.repository.UserApi

class AboutViewModel : BaseViewModel() {
    var lastVersionEntity = MutableLiveData<VersionInfo>() //版本

    fun getLastVersion(param: LastVersionParam) {
        add(UserApi.getLastVersion(param.getBody()).io_main()
                .subscribeBy({
                    lastVersionEntity.value = it
                }, {
                    // On failure observers receive null, so they must handle a missing version as
                    // well as the toast.
                    lastVersionEntity.value = null
                    ToastUtils.error(it)
                }))
    }
}
