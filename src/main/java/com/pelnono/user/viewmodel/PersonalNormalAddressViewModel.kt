/*
 * Sends delete and add requests for a user address through UserApi, each carrying segment and the
 * key of the user held by the App instance, and publishes the reply to a LiveData the screen can
 * observe. Every subscription is passed to add from BaseViewModel.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.entity.UserAddresss
import com.pelnono.user.repository.UserApi

class PersonalNormalAddressViewModel : BaseViewModel() {

    var deleteUserMobileEntity = MutableLiveData<Boolean>()
    var addUserAddressEntity = MutableLiveData<UserAddresss>()

    fun deleteUserAddress(id: Long) {
        add(
            UserApi.deleteUserAddress(
                segment, App.getInstance().getUserInfo.key, id
            ).io_main().subscribeBy({
                // Set only on success; an error shows a toast and leaves the previous value in
                // place.
                deleteUserMobileEntity.value = it
            }, {
                ToastUtils.error(it)
            })
        )
    }

    fun addUserAddress(param: UserAddresss) {
        add(
            UserApi.addUserAddress(
                segment, App.getInstance().getUserInfo.key, param.getBody()
            ).io_main().subscribeBy({
                addUserAddressEntity.value = it
            }, {
                ToastUtils.error(it)
            })
        )
    }
}
