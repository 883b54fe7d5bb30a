/*
 * Registers a new account by sending RegisterUserParam as a request body along with
 * accountSegment, and publishes the returned UserWholeInfoEntity to registerResult.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.R
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.param.RegisterUserParam
import com.pelnono.user.repository.UserApi

class RegisterViewModel : BaseViewModel() {

    /**
     * This class never sets it to null, since both null replies and failures skip it.
     */
    var registerResult = MutableLiveData<UserWholeInfoEntity>()

    fun registerUser(registerUserParam: RegisterUserParam) {
        add(
            UserApi.registerUser(accountSegment, registerUserParam.getBody())
                .io_main().subscribeBy({
                    // A null reply is ignored, so observers see only a real entity and are not
                    // notified at all in that case.
                    if (it != null) {
                        registerResult.value = it
                    }
                }, {
                    // Fall back to a generic message when the server gives none
                    if (it.isNotEmpty()) {
                        ToastUtils.error(it)
                    } else {
                        ToastUtils.error(R.string.register_error)
                    }
                })
        )
    }
}
