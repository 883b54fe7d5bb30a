/*
 * Creates a private space, or moves one resource or a batch of resources into it, and exposes each
 * server reply through its own LiveData. Every method builds a params object with the drive id
 * from the GouDriveUtils singleton and the caller's access token. It serializes that object with
 * getBody, runs the call through io_main, and then posts the StoreSpaceModel on success or shows
 * an error toast on failure. Each subscription is registered with add on the base view model. The
 * methods share no state besides their output LiveData, and they need no particular call order.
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
import com.pelnono.goudrive.model.StoreSpaceModel
import com.pelnono.goudrive.model.params.BatchHideToPrivateSpaceParams
import com.pelnono.goudrive.model.params.HideToPrivateSpaceParams
import com.pelnono.goudrive.model.params.MoveResParams
import com.pelnono.goudrive.model.params.bean.MovingDatasBean
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.goudrive.utils.GouDriveUtils

class PrivateSpaceViewModel : BaseViewModel() {

    /**
     * Set only in the success callback of hideToPrivateSpace.
     */
    var hideModel = MutableLiveData<StoreSpaceModel>()

    /**
     * Set only in the success callback of batchHideToPrivateSpace.
     */
    var batchHideModel = MutableLiveData<StoreSpaceModel>()

    /**
     * Set only in the success callback of enterToPrivateSpace.
     */
    var enterModel = MutableLiveData<StoreSpaceModel>()

    /**
     * 建立隐藏空间
     * @param accessToken String
     */
    fun enterToPrivateSpace(accessToken: String) {
        // movingData is never set here, so this request differs from the one hideToPrivateSpace
        // sends to the same createPrivateSpace endpoint.
        val params = HideToPrivateSpaceParams().apply {
            gdId = GouDriveUtils.getInstance().gdId
            this.accessToken = accessToken
            ownerId = App.getInstance().getUserInfo.id
        }
        add(GouDriveApi.createPrivateSpace(params.getBody())
            .io_main()
            .subscribeBy({ enterModel.value = it }, { ToastUtils.error(it) }, true))
    }

    /**
     * 单个文件建立隐藏空间
     * @param accessToken String
     * @param model ResourceTable
     */
    fun hideToPrivateSpace(accessToken: String, model: ResourceTable) {
        val params = HideToPrivateSpaceParams().apply {
            gdId = GouDriveUtils.getInstance().gdId
            this.accessToken = accessToken
            // The owner is taken from the resource itself, not from the logged-in user as in the
            // other two methods.
            ownerId = model.ownerId
        }
        // The resource is both the source and the moved item, so sourceRid and rid both take
        // model.rid.
        params.movingData = MoveResParams().apply {
            sourceRid = model.rid
            sourceSpaceId = model.spaceId
            rid = model.rid
            destinationRId = "123"
            destinationSpaceId = "123"
            isDir = model.isDir
            title = model.name
            IsSpaceMoving = true
        }
        add(GouDriveApi.createPrivateSpace(params.getBody())
            .io_main()
            .subscribeBy({ hideModel.value = it }, { ToastUtils.error(it) }, true))
    }

    /**
     * 批量文件移动到隐藏空间-批量移动到隐藏空间用到
     * @param accessToken String
     * @param hideBatchList MutableList<ResourceTable>
     */
    fun batchHideToPrivateSpace(
        accessToken: String,
        hideBatchList: MutableList<ResourceTable>
    ) {
        val params = BatchHideToPrivateSpaceParams().apply {
            gdId = GouDriveUtils.getInstance().gdId
            this.accessToken = accessToken
            ownerId = App.getInstance().getUserInfo.id
            // One source space, the master space id, is used for the whole batch, and each
            // resource's own spaceId is not sent.
            sourceSpaceId = GouDriveUtils.getInstance().masterSid
        }
        val movingDatas = ArrayList<MovingDatasBean>()
        // Only rid, isDir and path are copied per item, and an empty list still sends a request
        // with an empty movingDatas.
        hideBatchList.forEach {
            movingDatas.add(MovingDatasBean().apply {
                rid = it.rid
                isDir = it.isDir
                path = it.path
            })
        }
        params.movingDatas = movingDatas
        add(GouDriveApi.createPrivateSpaceAndBatchMoveRes(params.getBody())
            .io_main()
            .subscribeBy({ batchHideModel.value = it }, { ToastUtils.error(it) }, true))
    }

}
