/*
 * Copies resources into the user's own folder, which GouDriveUtils.myFolderModel holds.
 * batchStoreUp copies many items with one batch copy request, and storeUpData copies one item
 * through createResource. Both stop early if isEnoughSpace returns false, and both do nothing if
 * that folder is null. For each item they read the folder's current children from the Room
 * database through roomIoMain, then let getFolderOrFileReleaseName choose a name that does not
 * clash with them. A successful copy sets GouDriveUtils.delRecycle and shows a success toast.
 */
package com.pelnono.goudrive.viewmodel

import android.app.Activity
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.params.BatchCopyResParams
import com.pelnono.goudrive.model.params.ResParams
import com.pelnono.goudrive.model.params.bean.ResourcesBean
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.goudrive.utils.GouDriveUtils

class StoreResViewModel : BaseViewModel() {

    /**
     * The caller supplies storeSize as the size to check and later add to used capacity. This
     * method does not derive it from selectList.
     */
    fun batchStoreUp(activity: Activity, selectList: List<ResourceTable>, storeSize: Long) {
        if (!GouDriveUtils.instance.isEnoughSpace(activity, storeSize)) {
            return
        }
        var myFolderModel: ResourceTable? = null
        GouDriveUtils.instance.myFolderModel?.let { folder ->
            myFolderModel = folder
            // A single params object is shared by all items. Its resources list is filled in
            // later, as each item's database callback runs.
            val batchCopyResParams = BatchCopyResParams()
            batchCopyResParams.toRid = myFolderModel?.rid
            batchCopyResParams.ownerId = App.instance.getUserInfo.id
            val resourcesBeanList = ArrayList<ResourcesBean>()
            for (fileTable in selectList) {
                val resourcesBean = ResourcesBean()
                resourcesBean.rid = fileTable.rid
                resourcesBean.isDir = fileTable.isDir
                resourcesBean.path = fileTable.path
                var fileName = fileTable.name
                // Each selected item starts its own query of the target folder's children. The
                // rest of that item's work runs in the result callback, so the loop ends before
                // any bean is added.
                roomIoMain({
                    GouDriveDb.instance().resourceDao().queryResByParentId(myFolderModel?.rid)
                }) {
                    // Pick a name that doesn't collide with what is already in the target folder
                    fileName = GouDriveUtils.instance.getFolderOrFileReleaseName(it, fileName, fileTable.isDir)
                    resourcesBean.reName = fileName
                    // Beans are appended in the order the callbacks run, so the list need not
                    // follow selectList order.
                    resourcesBeanList.add(resourcesBean)
                    // Send one batch copy request once every selected item is prepared
                    if (resourcesBeanList.size == selectList.size) {
                        batchCopyResParams.resources = resourcesBeanList
                        add(GouDriveApi.batchCopyRes(batchCopyResParams.getBody())
                            .io_main()
                            .subscribeBy({
                                ToastUtils.success(R.string.store_success_tip)
                                // After a successful copy the space for masterSid is queried
                                // again, and capacity is updated by storeSize.
                                GouDriveUtils.instance.getQuerySpaceBySid(GouDriveUtils.instance.masterSid)
                                GouDriveUtils.instance.updateCapacity(storeSize, true, false)
                                GouDriveUtils.instance.delRecycle = true
                            }, {
                                ToastUtils.error(it)
                            }, true))
                    }
                }
            }
        }
    }

    /**
     * Only operateModel.size is checked against free space, whether the item is a file or a
     * folder.
     */
    fun storeUpData(activity: Activity, operateModel: ResourceTable) {
        if (!GouDriveUtils.instance.isEnoughSpace(activity, operateModel.size)) {
            return
        }
        var myFolderModel: ResourceTable? = null
        GouDriveUtils.instance.myFolderModel?.let { folder ->
            myFolderModel = folder
            // parentRid and spaceId come from the user's folder, so the new resource is created
            // there and owned by the current user.
            val resParams = ResParams()
            resParams.parentRid = myFolderModel?.rid
            resParams.mime = operateModel.mime
            resParams.ownerId = App.instance.getUserInfo.id
            resParams.spaceId = myFolderModel?.spaceId
            resParams.auditResult = operateModel.auditResult
            var fileName = operateModel.name
            roomIoMain({
                GouDriveDb.instance().resourceDao().queryResByParentId(myFolderModel?.rid)
            }) {
                // Pick a name that doesn't collide with what is already in the target folder
                fileName = GouDriveUtils.instance.getFolderOrFileReleaseName(it, fileName, operateModel.isDir)
                resParams.name = fileName
                resParams.type = 1
                resParams.size = operateModel.size
                resParams.rid = operateModel.rid
                resParams.location = operateModel.location
                resParams.hashId = operateModel.hashId
                resParams.mime = operateModel.mime
                // This path does not call getQuerySpaceBySid or updateCapacity, unlike
                // batchStoreUp's success handler. Any such refresh is left to createResource.
                GouDriveUtils.instance.createResource(resParams, false, false, object : CommonCallBack {
                    override fun callBack() {
                        GouDriveUtils.instance.delRecycle = true
                        ToastUtils.success(R.string.store_success_tip)
                    }
                })
            }
        }
    }

}
