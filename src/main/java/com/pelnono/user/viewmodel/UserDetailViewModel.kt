/*
 * Updates the current user's profile and loads a user's visit card through UserApi, keyed by the
 * logged-in user's key from App.instance. Each reply is stored in its own LiveData field for
 * observers. A failure only shows a toast, so the field keeps its last value.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.model.param.UserVisitCardParam
import com.pelnono.user.repository.UserApi

/**
 * 我的接口viewModel
 */
class UserDetailViewModel : BaseViewModel() {
    /**
     * 更新用户信息
     */
    var updateEntity = MutableLiveData<Boolean>()

    /**
     * 更新用户信息
     */
    fun updateUser(param: UpdateUserParam, isShowDialog: Boolean) {
        // isShowDialog is passed straight to subscribeBy, while the other requests here leave that
        // argument out.
        UserApi.updateUser(segment, App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(onNext = {
                    updateEntity.value = it
                }, onError = {
                    ToastUtils.error(it)
                }, isShowDialog = isShowDialog)
                .add()
    }

    /**
     * This holds the last visit card loaded by getUserVisitCard and stays unset until a request
     * succeeds.
     */
    var getUserVisitCardEntity = MutableLiveData<GetUserVisitCardNew>()
    /**
     * 获取用户名片
     */
    fun getUserVisitCard(visitCardModule: Int, userId: Long) {
        val params = UserVisitCardParam()
        params.visitCardModule = visitCardModule
        // visitCardModule goes in the request body, while userId is passed to getUserVisitCard as
        // a separate argument.
        UserApi.getUserVisitCard(segment, App.instance.getUserInfo.key, params.getBody(), userId)
                .io_main()
                .subscribeBy(onNext = {
                    getUserVisitCardEntity.value = it
                }, onError = {
                    ToastUtils.error(it)
                }).add()
    }

}
