/*
 * Keeps one shared set of drive account state (the current GouDriveModel, a detection result, a
 * recycle flag, a pending move list) and builds capacity arithmetic, file icons, share-link text,
 * rename-on-collision and transfer wiring on top of it. For uploads, calculateMd5 turns each local
 * path into an UploadFileTable on an IO thread and hands it to UploadQueueUtil on the main thread.
 * createResource posts a new resource to the server; on success it grows the used capacity, saves
 * the row through Room and posts a GouDriveOperateEvent, optionally after checking the audit
 * verdict by md5. updateDb reloads unfinished uploads and downloads into their queues. When
 * gouDriveModel is unset, getters fall back to 0, -1, empty string or null, so it must be assigned
 * before their values mean anything.
 */
package com.pelnono.goudrive.utils

import android.app.Activity
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import com.socks.library.KLog
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.config.GouDriveUrlConfig
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.byte2MemorySizeG
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.extensions.getFileSizeForPath
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.IconUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.goudrive.GouDriveApp
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.dao.ResourceDao
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.GouDriveOperateEvent
import com.pelnono.goudrive.event.UpdateCapacityEvent
import com.pelnono.goudrive.event.UpdateTransNumEvent
import com.pelnono.goudrive.model.GouDriveModel
import com.pelnono.goudrive.model.GouDriveShareModel
import com.pelnono.goudrive.model.InternalSpacesModel
import com.pelnono.goudrive.model.ObjectDetectDetailModel
import com.pelnono.goudrive.model.params.ResParams
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.hugou.ndk.AuditModule
import com.pelnono.media.ui.CameraActivity
import com.pelnono.user.utils.DesUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.io.File
import android.content.Intent
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.media.model.AlbumSelector
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlin.concurrent.thread

class GouDriveUtils {

    /**
     * The holder is created once, when the Singleton object is first touched. The function gets
     * the JVM name instanceOf because the instance property's getter already takes getInstance on
     * the JVM.
     */
    companion object {
        val instance: GouDriveUtils
            get() = Singleton.holder
        @JvmName("instanceOf") fun getInstance() = instance
    }


    private object Singleton {
        val holder = GouDriveUtils()
    }


    /**
     * Read by the capacity, space and id getters below; exitAccount clears objectResultModel and
     * delRecycle but leaves this as is.
     */
    var gouDriveModel: GouDriveModel? = null

    var objectResultModel: ObjectDetectDetailModel? = null


    /**
     * Both master ids are null when the model is unset or has no master space.
     */
    val masterSid: String?
        get() = gouDriveModel?.getMaster()?.sid

    val masterRid: String?
        get() = gouDriveModel?.getMaster()?.rid

    /**
     * 是否进入回收站
     */
    var delRecycle: Boolean = false

    /**
     * Returns the type of the first internal space whose sid equals spaceId, or -1 when the model
     * is unset or nothing matches.
     */
    fun getSpaceTypeBySpaceId(spaceId: String?): Int {
        val internalSpacesModelList = gouDriveModel?.internalSpaces ?: return -1
        for (model: InternalSpacesModel in internalSpacesModelList) {
            if (model.sid == spaceId) {
                return model.type
            }
        }
        return -1
    }

    var moveDataList: MutableList<ResourceTable> = arrayListOf()

    /**
     * A score of 10000 or more from AuditModule counts as rejected, the same threshold getFileIcon
     * applies to auditNsfw.
     */
    fun uploadImageBeforeCheck(avatarPath: String): Boolean {
        val result = AuditModule.AuditImage(BitmapFactory.decodeFile(avatarPath))
        if (result >= 10000) {
            ToastUtils.warn(R.string.audit_result_warn_tip)
            return false
        }
        return true
    }

    /**
     * Judges used capacity, not remaining space: true once the byte2MemorySizeG value exceeds 9.
     */
    val isWarnCapacity: Boolean
        get() = capacity.byte2MemorySizeG() > 9

    fun isEnoughSpace(activity: Activity, fileSize: Long): Boolean {
        // Remaining space must be strictly positive, so with quota 10 and capacity 10 even a
        // zero-byte file is refused and the dialog is shown.
        val enough = instance.remainCapacity > 0 && instance.remainCapacity >= fileSize
        if (!enough) {
            PopCommonConfirmDialog(
                activity,
                activity.getString(R.string.pop_title_normal),
                activity.getString(
                    R.string.capacity_not_enough_format_tip,
                    fileSize.byte2FitMemorySizeOfFavorites(),
                    instance.remainCapacity.byte2FitMemorySizeOfFavorites()
                ),
                activity.getString(R.string.sure),
                null
            ).showAtBottom(activity.window.decorView)
        }
        return enough
    }


    val capacity: Long
        get() {
            // Used bytes on the drive; a negative stored value reads as 0.
            val model = gouDriveModel ?: return 0
            return if (model.capacity >= 0) model.capacity else 0
        }


    val quota: Long
        get() = gouDriveModel?.quota ?: 0

    //退出登录置空数据
    fun exitAccount() {
        // The three queues are cleared before the local fields are reset.
        DownLoadQueueUtil.instance.exitAccount()
        UploadQueueUtil.instance.exitAccount()
        AuditQueueManager.instance.exitOperate()
        objectResultModel = null
        delRecycle = false
    }

    /**
     * The callback goes to both loaders, so it is invoked once after each list arrives. The audit
     * queue restarts straight away without waiting for either load.
     */
    fun updateDb(commonCallBack: CommonCallBack?) {
        roomIoMain(loadUnfinishedUploads, onUnfinishedUploadsLoaded(commonCallBack))
        roomIoMain(loadUnfinishedDownloads, onUnfinishedDownloadsLoaded(commonCallBack))
        AuditQueueManager.instance.startUnFinishTask()
    }


    fun getFileIcon(
        fileName: String?,
        fileMime: String?,
        mimeType: Int,
        auditNsfw: String?
    ): Int {
        // A numeric auditNsfw of 10000 or more wins over any mime type. For example, "12000" gives
        // the nsfw icon even when mimeType is 1. A non-numeric string makes toLong throw.
        val fileIcon = if (!TextUtils.isEmpty(auditNsfw) && (auditNsfw?.toLong() ?: -1L) >= 10000) {
            R.drawable.icon_audit_nsfw
        } else when (mimeType) {
            1 -> R.drawable.icon_file_map
            9 -> R.drawable.icon_chat_log
            else -> if (TextUtils.isEmpty(fileMime)) IconUtils.getTextFileIcon(
                "",
                fileName.toString()
            ) else IconUtils
                .getTextFileIcon(fileMime)
        }
        return fileIcon
    }

    fun goToCamera(activity: Activity) {
        CameraActivity.startActivity(activity, 42)
    }

    fun goToSelectFile(activity: Activity) {
        // This is set before the permission result is known, so it stays true even if access is
        // refused.
        GouDriveApp.instance.isJumpOther = true
        //先检测文件读取权限，同意再进入存储空间
        CheckMyPermissionUtils.getInstance().setOnPermissionCallBack(
            activity,
            goToSelectFileCallBack(activity), *Permission.STORAGE
        )
    }

    fun goToAlbum(activity: Activity) {
        //先检测文件读取权限，同意再进入存储空间
        CheckMyPermissionUtils.getInstance().setOnPermissionCallBack(
            activity,
            goToAlbumCallBack(activity), *Permission.STORAGE
        )
    }

    fun getShareLogStatusByEndTime(endTime: Long): Int {
        // An endTime of 0 means the share never expires and gives 0; a past end time gives -1 and
        // a future one gives 0.
        return if (endTime != 0L && (endTime < System.currentTimeMillis())) {
            -1
        } else {
            0
        }
    }

    fun copyShareLinkToClipboard(activity: Activity, shareModel: GouDriveShareModel?) {
        if (shareModel == null) return
        // The toast appears only when the copy into the clipboard succeeds.
        if (StringUtil.copyClipboard(activity, getCopyStr(activity, shareModel)))
            ToastUtils.success(R.string.share_copy_board_tip)
    }


    /**
     * 获取磁盘传输任务数量
     */
    val transNumTip: Int get() {
        // Counts every queued upload and download, whatever their state.
        return UploadQueueUtil.instance.uploadList.size + DownLoadQueueUtil.instance.downLoadList.size
    }

    private fun getCopyStr(activity: Activity, shareModel: GouDriveShareModel): String {
        // The stored password is DES-decrypted through DesUtils. A null password or a failed
        // decryption gives an empty string, and then no password line is appended.
        val psw = try {
            val password = shareModel.password
            if (password != null) DesUtils.instance.descryptForDes(
                password, "HuGouApp"
            ) else ""
        } catch (e: Exception) {
            KLog.e(e.message)
            ""
        }
        // The link is the share base URL followed by the share signature.
        var copyStr = activity.getString(
            R.string.share_link_format,
            GouDriveUrlConfig.gouDriveShareRes + shareModel.signature
        )
        if (!TextUtils.isEmpty(psw))
            copyStr += "\n" + activity.getString(R.string.share_psw_format, psw)
        return copyStr
    }

    var myFolderModel: ResourceTable? = null
    /**
     * Exact, case-sensitive name match. An empty or null name is false, a null list counts as
     * empty, and null entries never match.
     */
    fun isExistName(fileTables: List<ResourceTable?>?, name: String?): Boolean {
        if (TextUtils.isEmpty(name)) {
            return false
        }
        for (table in fileTables ?: ArrayList()) {
            if (name == table?.name) {
                return true
            }
        }
        return false
    }

    /**
     * Does nothing when the model is unset. Subtraction is floored at zero, so capacity 100 minus
     * 150 stores 0; addition has no ceiling.
     */
    fun updateCapacity(fileSize: Long, isAdd: Boolean, isPostEventBus: Boolean) {
        val model = gouDriveModel ?: return
        val capacity: Long = model.capacity
        val current = if (isAdd) capacity+fileSize else {
            val result = capacity - fileSize
            if (result < 0) 0 else result
        }
        model.capacity = current
        if (isPostEventBus)
            EventBus.getDefault().post(UpdateCapacityEvent())
    }

    val gdId: String? get() {
        // Gives an empty string only when the model is unset; a set model can still return a null
        // gdid.
        return if (gouDriveModel != null) gouDriveModel?.gdid else ""
    }


    fun getFolderOrFileReleaseName(
        fileTables: List<ResourceTable?>,
        name: String?,
        isDir: Boolean
    ): String {
        if (TextUtils.isEmpty(name)) return ""
        val resourceList = arrayListOf<String>()
        for (fileTable in fileTables) {
            // Only names of the same kind, file or folder, count as collisions. A null entry in
            // the list makes the !! throw.
            if (isDir == fileTable!!.isDir) {
                resourceList.add(fileTable.name ?: "")
            }
        }
        var releaseName = name ?: ""
        // With no names of that kind, the requested name is returned unchanged.
        if (resourceList.isNotEmpty()) {
            releaseName = getReleaseName(
                resourceList,
                releaseName,
                isDir
            )
        }
        return releaseName
    }

    private fun getReleaseName(fileNames: List<String>, name: String, isDir: Boolean): String {
        // Numbering of the renamed copy starts at 1; files and folders use separate StringUtil
        // rules.
        val start = 1
        if(TextUtils.isEmpty(name)) return ""
        return if (!isDir) {
            StringUtil.getReleaseFileName(fileNames, name, start)
        } else {
            StringUtil.getReleaseFolderName(fileNames, name, start)
        }
    }

    fun getQuerySpaceBySid(spaceId: String?) {
        // Success stores the space's rows locally; failure is only logged. The trailing false sits
        // where createResource passes isShowLoading.
        GouDriveApi.getQuerySpaceBySid(App.instance.getUserInfo.id, spaceId ?: "")
            .io_main()
            .subscribeBy(
                querySpaceSuccess(this, spaceId),
                querySpaceError,
                false
            )
    }

    fun addInternalSpacesBean(spacesBean: InternalSpacesModel) {
        gouDriveModel?.addInternalSpacesBean(spacesBean)
    }

    fun getRidBySpaceId(spaceId: String?): String? {
        return gouDriveModel?.getRidBySpaceId(spaceId)
    }

    fun postUpdateTrans() {
        EventBus.getDefault().post(UpdateTransNumEvent())
    }

    /**
     * 获取剩余容量
     */
    val remainCapacity: Long
        get() {
            // Floored at zero, so quota 100 with capacity 120 gives 0 rather than -20.
            val space: Long = quota - capacity
            return if (space < 0) 0 else space
        }

    fun calculateMd5(path: String, parentRid: String, spaceId: String) {
        val pathList: MutableList<String> = ArrayList()
        pathList.add(path)
        calculateMd5(pathList, parentRid, spaceId)
    }

    /**
     * 异步计算
     */
    fun calculateMd5(
        paths: List<String>?,
        parentRid: String,
        spaceId: String
    ) {
        // Each path is hashed on an IO thread, because assembleUploadModel reads the whole file,
        // and then queued on the main thread in list order. A null list makes fromIterable throw,
        // and the stream ends at the first path that fails, so the paths after it are not queued.
        Flowable.fromIterable(paths)
            .map(calculateMd5Mapper(parentRid, spaceId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(calculateMd5Subscriber)
    }

    /**
     * 组装model
     */
    private fun assembleUploadModel(
        path: String,
        parentRid: String,
        spaceId: String
    ): UploadFileTable {
        val uploadFileTable = UploadFileTable()
        val file = File(path)
        // When no id worker is available the id is 0.
        uploadFileTable.uploadId = SnowflakeIdWorker.instance?.nextId() ?: 0L
        uploadFileTable.uploadPath = ""
        uploadFileTable.ownerId = App.instance.getUserInfo.id
        uploadFileTable.spaceId = spaceId
        uploadFileTable.folderId = parentRid
        uploadFileTable.filePath = path
        uploadFileTable.fileName = file.name
        uploadFileTable.fileMime = path.getFileMime()
        Log.e("dbg", "mime===" + uploadFileTable.fileMime)
        // Reads the entire file to compute the hash, which blocks the calling thread.
        uploadFileTable.md5 = path.getFileMD5ToString()
        Log.e("dbg", "md5===" + uploadFileTable.md5)
        uploadFileTable.fileSize = getFileSizeForPath(file.path)
        // Both timestamps are taken by separate calls, so they can differ by a millisecond.
        uploadFileTable.addTime = System.currentTimeMillis()
        uploadFileTable.updateTime = System.currentTimeMillis()
        return uploadFileTable
    }

    /**
     * 创建资源接口
     */
    fun createResource(
        resParams: ResParams,
        isNeedAudit: Boolean,
        isShowLoading: Boolean,
        commonCallBack: CommonCallBack?,
        onError: (() -> Unit)? = null
    ) {
        GouDriveApi.addRes(resParams.body)
            .io_main()
            .subscribeBy(
                {
                    // A null response body makes the !! throw. The callback runs right after
                    // updateEvent returns, before its Room save has finished.
                    updateEvent(it!!, isNeedAudit)
                    commonCallBack?.callBack()
                },
                {
                    // The error message is shown as a toast before the caller's onError runs.
                    createResourceError(it)
                    onError?.invoke()
                },
                isShowLoading
            )
    }

    private fun updateEvent(model: ResourceTable, isNeedAudit: Boolean) {
        // The capacity change and UpdateCapacityEvent are posted before the row is stored.
        instance.updateCapacity(model.size, true, true)
        roomIoMain(updateEventTask(isNeedAudit, model)
        ) {
            KLog.json("dbg", "===gouDriveOperateEvent")
            // The audit lookup runs only after the saved row is back, so the verdict is matched
            // against a resource that already exists locally. GouDriveOperateEvent then carries
            // that saved row with operate type 2.
            if (isNeedAudit) supplyAuditResult(model.md5)
            val event = GouDriveOperateEvent()
            event.operateType = 2
            event.gouDriveFileTable = it
            EventBus.getDefault().post(event)
            KLog.json("dbg", "===gouDriveOperateEvent=========")
        }
    }

    /**
     * 文件创建成功后补充审核数据
     */
    private fun supplyAuditResult(md5: String?) {
        roomIoMain(supplyAuditTask(md5), supplyAuditCallback)
    }

    /**
     * 更新path
     */
    fun updatePath(oldPath: String, newPath: String, spaceId: String) {
        // The DAO is called directly on the calling thread. Each path starting with oldPath and in
        // state 0 has that prefix swapped: with old "/a" and new "/b", "/a/x.txt" becomes
        // "/b/x.txt".
        val resourceTables: List<ResourceTable> = GouDriveDb.instance().resourceDao()
            .queryListByPathAndState(oldPath + "%", 0)
        for (resourceTable in resourceTables) {
            if (!TextUtils.isEmpty(resourceTable.path)) {
                resourceTable.path = newPath + resourceTable.path!!.substring(oldPath.length)
                resourceTable.spaceId = spaceId
            }
        }
        val resourceDao: ResourceDao = GouDriveDb.instance().resourceDao()
        // Every matched row is written back, including rows with an empty path, which keep their
        // old values.
        resourceDao.insert(resourceTables as MutableList<ResourceTable>)
    }

    /**
     * 读取未完成的上传任务（uploadState != 4）
     */
    private val loadUnfinishedUploads: () -> List<UploadFileTable> = {
        GouDriveDb.instance().uploadFileDao().queryUnFinish(4)
    }

    /**
     * The queue gets a fresh copy of the loaded rows, and the transfer count is refreshed before
     * the caller is notified.
     */
    private fun onUnfinishedUploadsLoaded(commonCallBack: CommonCallBack?): (List<UploadFileTable>) -> Unit = {
        UploadQueueUtil.instance.uploadList = ArrayList(it)
        postUpdateTrans()
        commonCallBack?.callBack()
    }

    /**
     * 读取未完成的下载任务（downState != 5）
     */
    private val loadUnfinishedDownloads: () -> List<DownLoadFileTable> = {
        TransferDb.instance().downLoadFileDao().queryUnFinish(5)
    }

    /**
     * Mirrors the upload handler for the download queue.
     */
    private fun onUnfinishedDownloadsLoaded(commonCallBack: CommonCallBack?): (List<DownLoadFileTable>) -> Unit = {
        DownLoadQueueUtil.instance.setDownLoadList(ArrayList(it))
        postUpdateTrans()
        commonCallBack?.callBack()
    }

    private fun goToSelectFileCallBack(activity: Activity) = object : CheckMyPermissionUtils.IsPermissionCallBack {
        override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
            // Only a grant of all requested permissions opens the picker; it accepts any openable
            // file and answers on request code 7.
            if (isAll) {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                activity.startActivityForResult(intent, 7)
            }
        }
    }

    private fun goToAlbumCallBack(activity: Activity) = object : CheckMyPermissionUtils.IsPermissionCallBack {
        override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
            // The album opens only when all permissions are granted; results come back under 9903.
            if (isAll) AlbumSelector.create(activity).openAlbum().forResult(9903)
        }
    }

    private fun querySpaceSuccess(utils: GouDriveUtils, spaceId: String?): (ArrayList<ResourceTable>?) -> Unit = {
        val list = it ?: ArrayList()
        thread {
            for (table in list) if (table.spaceId == null) table.spaceId = spaceId
            GouDriveDb.instance().resourceDao().insert(list)
        }
    }

    private val querySpaceError: (String) -> Unit = { KLog.e("querySpace", it) }

    private fun calculateMd5Mapper(parentRid: String, spaceId: String) =
        Function<String, UploadFileTable> { assembleUploadModel(it, parentRid, spaceId) }

    /**
     * Receives each assembled table on the main thread and appends it to the upload queue.
     */
    private val calculateMd5Subscriber = Consumer<UploadFileTable> { UploadQueueUtil.instance.addUploadTask(it) }

    private val createResourceError: (String) -> Unit = { ToastUtils.error(it) }

    /**
     * Stores the row, then returns the same instance so the main-thread step can put it on the
     * event.
     */
    private fun updateEventTask(isNeedAudit: Boolean, model: ResourceTable): () -> ResourceTable = {
        GouDriveDb.instance().resourceDao().saveOrInsert(model)
        model
    }

    // Under the audit queue's lock: a verdict not finished yet is reported by the queue when it comes.
    private fun supplyAuditTask(md5: String?): () -> IllegalTable? = {
        synchronized(AuditQueueManager.instance) {
            AuditQueueManager.instance.getAuditResultAfterAddRes(md5)
            IllegalDb.instance().illegalDao().queryByMD5(md5)
        }
    }

    // A verdict finished by now is reported here, as the queue reports one that comes later.
    private val supplyAuditCallback: (IllegalTable?) -> Unit = {
        if (it?.isFinish == true) AuditQueueManager.instance.reportAuditResult(it)
    }
}
