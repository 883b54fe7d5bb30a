/*
 * Backs a recycle-bin screen by turning RecycleBinModel entries into request parameter objects,
 * sending them through GouDriveApi off the main thread and posting each result to its own LiveData
 * for the screen to observe. Every call is wrapped in add(...), which is inherited from
 * BaseViewModel. Results come back on the main thread, so the LiveData fields are set with value
 * rather than postValue. If loading the list fails, an empty list is posted. If any restore or
 * delete call fails, only a toast is shown and its LiveData keeps its previous value.
 */
package com.pelnono.goudrive.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.goudrive.model.RecycleBinModel
import com.pelnono.goudrive.model.TrashRecoverModel
import com.pelnono.goudrive.model.params.BatchDeleteParams
import com.pelnono.goudrive.model.params.TrashDeleteParams
import com.pelnono.goudrive.model.params.TrashQueryParams
import com.pelnono.goudrive.model.params.TrashRecoverParams
import com.pelnono.goudrive.model.params.bean.ResourcesBean
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.goudrive.utils.GouDriveUtils

class RecycleBinViewModel : BaseViewModel() {

    /**
     * Holds the current trash list, which getRecycleBinList replaces on every call, on success or
     * failure.
     */
    var recycleBinListModel = MutableLiveData<ArrayList<RecycleBinModel>>()
    var recoverModel = MutableLiveData<TrashRecoverModel?>()
    var delModel = MutableLiveData<Boolean>()
    var batchRecoverModel = MutableLiveData<Boolean>()
    var batchDelModel = MutableLiveData<Boolean>()

    fun getRecycleBinList(){
        val params = TrashQueryParams()
        // The query is scoped to the signed-in user's id, not to any per-item owner.
        params.ownerId = App.instance.getUserInfo.id
        add(
            GouDriveApi.getRecycleBinList(params.getBody())
                .io_main()
                .subscribeBy({
                    recycleBinListModel.value = it
                }, {
                    // An empty list is posted on failure so observers still receive a value and
                    // show no stale entries.
                    recycleBinListModel.value = arrayListOf()
                    ToastUtils.error(it)
                }, true)
        )
    }

    fun recoverTrash(recycleBinModel: RecycleBinModel){
        val params = TrashRecoverParams()
        params.recycleId = recycleBinModel.recycleId
        params.rid = recycleBinModel.rid
        params.isDir = recycleBinModel.isDir
        params.ownerId = recycleBinModel.ownerId
        add(
            GouDriveApi.recoverTrash(params.getBody())
                .io_main()
                .subscribeBy({
                    recoverModel.value = it
                }, {
                    ToastUtils.error(it)
                }, true)
        )
    }

    /**
     * Builds one TrashRecoverParams per item in input order, with the same four fields as
     * recoverTrash, and sends them as a single list body; an empty input still sends an empty
     * list.
     */
    fun batchRecoverTrash(recycleBinList: List<RecycleBinModel>){
        val list = ArrayList<TrashRecoverParams>()
        recycleBinList.forEach {
            val params = TrashRecoverParams()
            params.recycleId = it.recycleId
            params.rid = it.rid
            params.isDir = it.isDir
            params.ownerId = it.ownerId
            list.add(params)
        }

        add(
            GouDriveApi.batchRecoverTrash(list.getBody())
                .io_main()
                .subscribeBy({
                    batchRecoverModel.value = it
                }, {
                    ToastUtils.error(it)
                }, true)
        )
    }

    /**
     * Unlike the restore request, a single delete also sends the item's spaceId.
     */
    fun deleteTrash(recycleBinModel: RecycleBinModel){
        val params = TrashDeleteParams()
        params.recycleId = recycleBinModel.recycleId
        params.ownerId = recycleBinModel.ownerId
        params.rid = recycleBinModel.rid
        params.spaceId = recycleBinModel.spaceId
        params.isDir = recycleBinModel.isDir
        add(
            GouDriveApi.deleteTrash(params.getBody())
                .io_main()
                .subscribeBy({
                    delModel.value = it
                }, {
                    ToastUtils.error(it)
                }, true)
        )
    }

    /**
     * All items share one owner and space, the signed-in user's id and masterSid, instead of each
     * item's own ownerId and spaceId as in deleteTrash; only recycleId, rid and isDir are taken
     * per item.
     */
    fun batchDeleteTrash(recycleBinList: List<RecycleBinModel>){
        val params = BatchDeleteParams()
        params.ownerId = App.instance.getUserInfo.id
        params.spaceId = GouDriveUtils.instance.masterSid
        val list = ArrayList<ResourcesBean>()
        recycleBinList.forEach {
            val bean = ResourcesBean()
            bean.recycleId = it.recycleId
            bean.rid = it.rid
            bean.isDir = it.isDir
            list.add(bean)
        }
        params.resources = list
        add(
            GouDriveApi.batchDeleteTrash(params.getBody())
                .io_main()
                .subscribeBy({
                    batchDelModel.value = it
                }, {
                    ToastUtils.error(it)
                }, true)
        )
    }
}
