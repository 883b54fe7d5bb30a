/*
 * Lists the devices the current user is logged in on and deletes one of them by id. loadData feeds
 * the list base class through onResponse. deleteDeviceById publishes its Boolean result through
 * deleteDeviceByIdEntity. Both requests send the account segment and the user key.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseListViewModel
import com.pelnono.user.model.PageBean
import com.pelnono.user.model.param.DeviceInfo
import com.pelnono.user.repository.UserApi

/***
 * 登录设备管理
 */
class DeviceManagerViewModel : BaseListViewModel<DeviceInfo>() {
    val pageBean = PageBean(pageSize())
    override fun loadData(page: Int, onResponse: (ArrayList<DeviceInfo>?) -> Unit) {
        pageBean.pageNumber = page
        val disposable = UserApi.getDeviceList(
            getAccountSegment(),
            App.instance.getUserInfo.key
        )
            .io_main()//操作在主线程，网络请求在子线程
            .subscribeBy(
                {//请求成功
                    // The reply is passed on as the whole device list. On failure onResponse is
                    // called with null.
                    onResponse(it)
                },
                {//请求失败
                    onResponse(null)
                }
            )
        add(disposable)
    }

    /**
     * 根据设备id删除登录设备
     */
    var deleteDeviceByIdEntity = MutableLiveData<Boolean>()

    /**
     * deviceId is sent as given. A failed delete only shows a toast and leaves
     * deleteDeviceByIdEntity unchanged.
     */
    fun deleteDeviceById(deviceId: Long) {
        val disposable = UserApi.deleteDeviceById(
            getAccountSegment(),
            App.instance.getUserInfo.key,
            deviceId
        )
            .io_main()
            .subscribeBy({
                // Observers receive whatever Boolean the server returns, so a false reply has to
                // be handled apart from an error, which never reaches this LiveData.
                deleteDeviceByIdEntity.value = it
            }, onError = {
                ToastUtils.error(it)
            })
        add(disposable)
    }
}
