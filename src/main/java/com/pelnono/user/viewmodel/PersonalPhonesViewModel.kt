/*
 * Deletes one of the user's mobile numbers by id, sending segment and the current user's key, and
 * posts the Boolean reply to deleteUserMobileEntity; a failure only raises a toast.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.repository.UserApi

class PersonalPhonesViewModel : BaseViewModel() {

    var deleteUserMobileEntity = MutableLiveData<Boolean>()

    fun deleteUserMobile(id: Long) {
        add(
            UserApi.deleteUserMobile(
                segment, App.getInstance().getUserInfo.key, id
            ).io_main().subscribeBy({
                deleteUserMobileEntity.value = it
            }, {
                ToastUtils.error(it)
            })
        )
    }
}
