/*
 * Renames one resource on the server and reports the Boolean result through reNameModel.
 * reFileName fills a NameSettingParam from the current user's id, the new name, and the resource's
 * rid, spaceId and parentRid. It then runs setFileName through io_main and shows an error toast on
 * failure.
 */
package com.pelnono.goudrive.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.params.NameSettingParam
import com.pelnono.goudrive.repository.GouDriveApi

class ReNameViewModel : BaseViewModel() {

    var reNameModel = MutableLiveData<Boolean>()

    /**
     * 重命名
     * @param releaseFileName String
     * @param model ResourceTable
     */
    fun reFileName(
        releaseFileName: String,
        model: ResourceTable
    ) {
        val param = NameSettingParam().apply {
            ownerId = App.getInstance().getUserInfo.id
            // The new name is sent exactly as given, and nothing here checks it for being empty or
            // unchanged.
            name = releaseFileName
            rid = model.rid
            spaceId = model.spaceId
            parentRid = model.parentRid
        }
        GouDriveApi.setFileName(param.getBody())
            .io_main()
            .subscribeBy({ reNameModel.value = it }, { ToastUtils.error(it) }, true)
    }

}
