/*
 * Backs an account authorization screen. It loads the authorized accounts, deletes one by
 * parameter, and unbinds a single auth entry after the user confirms in a bottom popup. Every
 * request sends the account segment and the current user key. Results reach the UI only through
 * the three LiveData fields, and the unbind path also updates BindAuthUtils once the server call
 * succeeds.
 */
package com.pelnono.user.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.user.R
import com.pelnono.user.model.entity.DelAccountAuthorizationParam
import com.pelnono.user.model.entity.GetAccountAuthorizationEntity
import com.pelnono.user.model.entity.UserAuthEntity
import com.pelnono.user.repository.UserApi
import com.pelnono.user.utils.BindAuthUtils

class AccountAuthorizationViewModel : BaseViewModel() {
    var getAccountAuthorizationEntity = MutableLiveData<MutableList<GetAccountAuthorizationEntity>>()//授权账号列表
    var delAccountAuthorizationEntity = MutableLiveData<String>() //删除授权账号
    var delAuthorizationResult = MutableLiveData<Boolean>() //删除授权解绑

    fun getAccountAuthorization() {
        add(UserApi.getAccountAuthorization(getAccountSegment(), App.instance.getUserInfo.key).io_main()
                .subscribeBy({
                    getAccountAuthorizationEntity.value = it
                }, { ToastUtils.error(it) }))
    }

    fun delAccountAuthorization(param: DelAccountAuthorizationParam) {
        add(UserApi.delAccountAuthorization(getAccountSegment(), App.instance.getUserInfo.key, param.getBody()).io_main()
                .subscribeBy({
                    // The server's string reply is published as is; a null value signals that the
                    // delete failed.
                    delAccountAuthorizationEntity.value = it
                }, {
                    delAccountAuthorizationEntity.value = null
                    ToastUtils.error(it)
                }))
    }

    fun delAuAuthorization(activity: Activity, entity: UserAuthEntity) {

        val title = activity.getString(R.string.pop_title_normal)
        val content = activity.getString(R.string.disbind_goudrive_tip)
        val btnString = activity.getString(R.string.set_account_un_bind)
        PopCommonConfirmDialog(activity, title, content, btnString, object : CommonCallBack {
            override fun callBack() {
                // The request is sent only from the confirm callback, so dismissing the popup
                // leaves the binding untouched; this subscription is not passed to add.
                UserApi.delAuthorization(
                        getAccountSegment(),
                        App.instance.getUserInfo.key, entity.id
                ).io_main().subscribeBy({
                    // delAuthorizationResult is only ever set to true; a failure just shows a
                    // toast, so observers see no change.
                    delAuthorizationResult.value = true
                    BindAuthUtils.instance.updateAuthList(entity, false)
                }, {
                    ToastUtils.error(it)
                }, true)
            }
        }).showAtBottom(activity.window.decorView)
    }
}
