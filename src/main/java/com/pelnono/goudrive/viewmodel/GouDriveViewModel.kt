/*
 * Drives the cloud-drive screens by turning user actions into calls on GouDriveApi and publishing
 * each outcome through its own MutableLiveData field for the UI to observe. Each method builds a
 * request object from a ResourceTable or plain arguments, sends it through getBody, switches
 * threads with io_main, and handles the result in subscribeBy, showing server errors through
 * ToastUtils. On success, several operations also update the local GouDriveDb on a separate thread
 * and adjust shared state in GouDriveUtils, such as capacity, the recycle flag or the drive model.
 * Only the LiveData values are set from the subscribe callback; database writes run on their own
 * threads.
 */
package com.pelnono.goudrive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.AccountRemarkModel
import com.pelnono.goudrive.model.GouDriveModel
import com.pelnono.goudrive.model.params.BatchResMoveParams
import com.pelnono.goudrive.model.params.BatchToTrashParams
import com.pelnono.goudrive.model.params.GouDriveReqParam
import com.pelnono.goudrive.model.params.MoveResParams
import com.pelnono.goudrive.model.params.MoveToTrashParams
import com.pelnono.goudrive.model.params.ResDelHardParams
import com.pelnono.goudrive.model.params.ResParams
import com.pelnono.goudrive.model.params.SetSizeParams
import com.pelnono.goudrive.model.params.TopSettingParams
import com.pelnono.goudrive.model.params.bean.ResourcesBean
import com.pelnono.goudrive.model.params.bean.TrashesBean
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.base.model.HttpResult
import io.reactivex.Observable
import kotlin.concurrent.thread
import kotlin.math.abs

/**
 *    desc   : 勾网盘
 */
class GouDriveViewModel : BaseViewModel() {

    //列表
    var resourceSubListModel = MutableLiveData<ArrayList<ResourceTable>>()

    //新增文件夹/新建文件
    var addResModel = MutableLiveData<ResourceTable>()

    //更新文件夹
    var updateResModel = MutableLiveData<ResourceTable>()

    //置顶操作
    var topSetModel = MutableLiveData<Boolean>()

    //移动到回收站操作
    var delResToTrashModel = MutableLiveData<Boolean>()

    //批量移动到回收站操作
    var batchDelResToTrashModel = MutableLiveData<Boolean>()

    //同步操作文件/文件夹的大小
    var setSizeModel = MutableLiveData<Boolean>()

    //删除文件/文件夹（回收站页面）删除内部本地数据库操作
    val delResHardModel = MutableLiveData<Boolean>()

    //移动/跨空间移动
    var moveResModel = MutableLiveData<ResourceTable>()

    //批量移动/跨空间移动
    var batchMoveResModel = MutableLiveData<Boolean>()

    //创建勾网盘
    fun crateGouDrive(isQuery: Boolean, commonCallBack: CommonForDataCallBack<GouDriveModel>?) {
        // The request body carries only the current user's id; the reply becomes the drive model
        // used by the rest of the module.
        val disposable = GouDriveApi.createGouDrive(getBody(GouDriveReqParam(App.instance.getUserInfo.id))).io_main()
        // The model is saved to mmkv under "gouDrive" and also kept in memory in GouDriveUtils, so
        // both hold the same reply.
        add(disposable.subscribeBy({ model: GouDriveModel? ->
            App.instance.mmkv.encode("gouDrive", model)
            GouDriveUtils.instance.gouDriveModel = model
            // The space query runs after gouDriveModel is assigned, so it sees the new model.
            if (isQuery) {
                GouDriveUtils.instance.getQuerySpaceBySid(GouDriveUtils.instance.masterSid)
            }
            commonCallBack?.callBack(model!!)
        }, { ToastUtils.error(it) }, false))
    }

    /**
     * The whole list replaces the LiveData value; nothing is merged with earlier pages or lists.
     */
    fun getSubList(ownerId: Long, rid: String?) {
        val disposable: Observable<HttpResult<ArrayList<ResourceTable>>> = GouDriveApi.getSubList(ownerId, rid).io_main()
        add(disposable.subscribeBy({ list: ArrayList<ResourceTable>? ->
            resourceSubListModel.value = list
            KLog.json("sgl", "数据总长度===" + list?.size)
        }, { ToastUtils.error(it) }, true))
    }

    fun addRes(param: ResParams) {
        add(
            GouDriveApi.addRes(getBody(param)).io_main().subscribeBy({ res: ResourceTable? ->
                addResModel.value = res
                //写入本地数据库
                res?.run {
                    // The Room-style insert runs off the main thread; the LiveData is already set
                    // by then, so observers can react before the row is stored.
                    thread {
                        GouDriveDb.instance().resourceDao().insert(res)
                    }
                }
            }, { ToastUtils.error(it) }, true)
        )
    }

    /**
     * Changes the server copy first and edits the passed object only when the server reports true;
     * a false result leaves the caller's object untouched and posts nothing.
     */
    fun updateRes(resParams: ResParams, resourceTable: ResourceTable) {
        add(
            GouDriveApi.updateRes(getBody(resParams)).io_main().subscribeBy({ result: Boolean? ->
                if (result!!) {
                    // The same instance the caller passed is changed in place and then posted, so
                    // any list holding it sees the new name, flags and icon.
                    with(resourceTable) {
                        name = resParams.name
                        isCanDownload = resParams.canDownload
                        isCanShared = resParams.canShared
                        icon = resParams.icon
                        updateResModel.value = resourceTable
                    }
                }
            }, { ToastUtils.error(it) }, true)
        )
    }

    fun topSettingRes(topParams: TopSettingParams) {
        add(
            GouDriveApi.topSettingRes(getBody(topParams)).io_main().subscribeBy({
                topSetModel.value = it
            }, { ToastUtils.error(it) }, true)
        )
    }

    fun delResToTrash(res: ResourceTable) {
        // Copies every field the trash call needs from the resource, including path, which the
        // local update below also relies on.
        val param = MoveToTrashParams()
        with(param) {
            ownerId = res.ownerId
            parentRid = res.parentRid
            resourceName = res.name
            spaceId = res.spaceId
            rid = res.rid
            path = res.path
            icon = res.icon
            isDir=res.isDir
        }
        // This subscription is not passed to add, unlike addRes or moveRes.
        GouDriveApi.toTrash(getBody(param)).io_main()
            .subscribeBy({ value: Boolean? ->
                value?.let { result ->
                    if (result) {
                        thread {
                            // The trailing % makes the path a prefix pattern, so the resource and
                            // every row whose path starts with it get status 2; for a folder this
                            // reaches all its contents.
                            GouDriveDb.instance().resourceDao().updateResStatusByPath("${res.path}%", 2)
                        }
                        // Posted only when the server returns true; a null or false reply sets
                        // nothing.
                        delResToTrashModel.value = result
                    }
                }

            }, { ToastUtils.error(it) }, true)
    }

    /**
     * 将回收站中的文件删除
     * isChatAccount 是否是卡券账号页面下的逻辑 页面下删除操作需要减少资源和卡券账号总容量
     */
    fun deleteHardRes(res: ResourceTable, isChatAccount: Boolean = false) {
        val param = ResDelHardParams()
        with(param) {
            ownerId = res.ownerId
            parentRid = res.parentRid
            rid = res.rid
            spaceId = res.spaceId
            isDir = res.isDir
            size = res.size
        }
        GouDriveApi.deleteHard(getBody(param)).io_main()
            .subscribeBy({ value: Boolean? ->
                value?.let { result ->
                    if (result) {
                        thread {
                            // Removes the resource and, by the path prefix, all local rows beneath
                            // it.
                            GouDriveDb.instance().resourceDao().deletePath("${res.path}%")
                        }
                        val resSize = res.size
                        // Capacity is reduced by the resource's own size, or, on the account page,
                        // by the size parsed from its JSON remark; both boolean flags are false
                        // here, while setSize passes true as the third flag.
                        GouDriveUtils.instance.updateCapacity(
                            if (isChatAccount) {
                                val remark =
                                    App.instance.gson.fromJson(
                                        res.remark,
                                        AccountRemarkModel::class.java
                                    )
                                remark.size
                            } else resSize, false, false
                        )
                        // Marks in GouDriveUtils that the recycle bin changed, after a confirmed
                        // hard delete.
                        GouDriveUtils.instance.delRecycle = true
                        delResHardModel.value = result
                    }
                }

            }, { ToastUtils.error(it) }, true)
    }

    fun batchDeleteRes(selectList: MutableList<ResourceTable>) {
        val param = BatchToTrashParams()
        // The owner is the logged-in user, not each resource's ownerId as in delResToTrash.
        param.ownerId = App.instance.getUserInfo.id
        val list = ArrayList<TrashesBean>()
        // One TrashesBean per selected item, in selection order, so the request lists the same
        // items the local update below walks.
        selectList.forEach {
            val bean = TrashesBean()
            bean.parentRid = it.parentRid
            bean.spaceId = it.spaceId
            bean.rid = it.rid
            bean.isDir = it.isDir
            bean.resourceName = it.name
            bean.path = it.path
            list.add(bean)
        }
        param.trashes = list
        GouDriveApi.batchToTrash(getBody(param)).io_main()
            .subscribeBy({ value: Boolean? ->
                value?.let { result ->
                    if (result) {
                        // Starts one thread per selected item, each marking that item's path
                        // prefix with status 2.
                        selectList.forEach { res ->
                            thread {
                                GouDriveDb.instance().resourceDao()
                                    .updateResStatusByPath("${res.path}%", 2)
                            }
                        }
                        batchDelResToTrashModel.value = result
                    }
                }

            }, { ToastUtils.error(it) }, true)
    }

    /**
     * 移动文件sourceSpaceId  destinationSpaceId
     */
    fun moveRes(
        destinationRId: String, destinationSpaceId: String, res: ResourceTable,
        dataList: MutableList<ResourceTable>,
    ) {
        val param = MoveResParams()
        with(param) {
            // The source is the resource's current parent and space; the destination comes from
            // the caller.
            sourceRid = res.parentRid
            sourceSpaceId = res.spaceId
            rid = res.rid
            this.destinationRId = destinationRId
            this.destinationSpaceId = destinationSpaceId
            ownerId = res.ownerId
            isDir=res.isDir
        }

        // The title sent is a name resolved against dataList for the resource's name and type, and
        // it may differ from res.name.
        val folderOrFileReleaseName =
            GouDriveUtils.instance.getFolderOrFileReleaseName(dataList, res.name,
                res.isDir)
        param.title = folderOrFileReleaseName
        // True when the resource moves into another space.
        param.IsSpaceMoving = destinationSpaceId != res.spaceId
        add(
            GouDriveApi.moveRes(getBody(param)).io_main()
                .subscribeBy({
                    res.name = folderOrFileReleaseName
                    moveResModel.value = res
                }, { ToastUtils.error(it) }, true)
        )
    }

    /**
     * 批量移动文件sourceSpaceId  destinationSpaceId
     */
    fun batchMoveRes(destinationRId: String, destinationSpaceId: String, dataList: MutableList<ResourceTable>) {
        val param = BatchResMoveParams()
        param.destinationRId = destinationRId
        param.destinationSpaceId = destinationSpaceId
        param.ownerId = App.instance.getUserInfo.id
        // The source space is read from mmkv under "move_space_id", so it must be stored there
        // before this call; all moved items share it.
        param.sourceSpaceId = App.instance.mmkv.decodeString("move_space_id")
        val list = ArrayList<ResourcesBean>()
        // Iterates GouDriveUtils.moveDataList, not dataList; dataList only serves to resolve
        // names.
        GouDriveUtils.instance.moveDataList.forEach {
            val bean = ResourcesBean()
            // Each item's name is rewritten in moveDataList before the request is sent, and the
            // bean title takes that resolved name.
            it.name = GouDriveUtils.instance.getFolderOrFileReleaseName(dataList, it.name,
                it.isDir)
            bean.title = it.name
            bean.rid = it.rid
            bean.isDir = it.isDir
            list.add(bean)
        }
        param.resources = list
        add(
            GouDriveApi.batchMoveRes(getBody(param)).io_main()
                .subscribeBy({
                    // Posts the server's result as is, whether true or false.
                    batchMoveResModel.value = it
                }, { ToastUtils.error(it) }, true)
        )

    }

    /**
     * 同步操作文件/文件夹的大小
     */
    fun setSize(res: ResourceTable, diff: Long) {
        val param = SetSizeParams()
        with(param) {
            ownerId = res.ownerId
            parentRid = res.parentRid
            rid = res.rid
            spaceId = res.spaceId
            // The server receives the resource's current absolute size; diff is only used locally
            // for capacity.
            size = res.size
            remark=res.remark
        }
        // Errors are swallowed by the empty handler, so a failed size sync shows no toast and
        // leaves capacity unchanged.
        GouDriveApi.setSize(getBody(param)).io_main()
            .subscribeBy({
                setSizeModel.value = it
                //更新勾网盘容量（以文件大小差值为准）
                if (diff != 0L) {
                    // Capacity moves by the size difference: with diff = -300, it calls
                    // updateCapacity(300, false, true), and diff = 500 gives updateCapacity(500,
                    // true, true); a zero diff skips the update.
                    GouDriveUtils.instance.updateCapacity(abs(diff), diff > 0, true)
                }
            }, { }, false)
    }
}
