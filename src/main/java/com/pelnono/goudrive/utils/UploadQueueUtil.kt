/*
 * Runs a one-at-a-time upload queue: tasks join uploadList, and at most one of them,
 * uploadingFile, holds the transfer slot marked by isUploading. startUploadCheck gates each start
 * on network and mobile-data consent, and startUploadOperate either queues the task or sends it
 * through UploadFileManager. A finished transfer goes through uploadFileSuccess, an optional video
 * thumbnail and addResource, which registers the file, and then startNextUpload picks the next
 * entry whose state is 0. Pause, failure, deletion and completion each release the slot, stop the
 * progress timers and persist the task's state on a background thread.
 */
package com.pelnono.goudrive.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.byte2MemorySizeG
import com.pelnono.base.extensions.createOrExistsDir
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getFileMD5
import com.pelnono.base.extensions.getFileNameNoExtension
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.tus.repository.FileAPi
import com.pelnono.goudrive.R
import com.pelnono.goudrive.config.GouDriveConfig
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.model.params.ResParams
import com.pelnono.thirdlib.lubancompress.Luban
import com.pelnono.thirdlib.lubancompress.OnCompressListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 上传管理队列工具类
 * 上传状态：0 等待/准备上传，1 上传中，2 暂停，3 失败，4 完成
 */
class UploadQueueUtil private constructor() {

    /**
     * Task that holds the transfer slot, or null when idle. Callbacks compare it by identity (===)
     * to drop results for a task that was paused, failed or dropped at sign-out.
     */
    private var uploadingFile: UploadFileTable? = null

    //计算上传速度的定时器
    private var mDisposable: Disposable? = null

    //定时保存上传数据的定时器
    private var mUploadDisposable: Disposable? = null

    //上次统计时已上传的字节数
    private var lastTotalRxBytes: Long = 0

    //当前已上传的字节数
    private var nowTotalRxBytes: Long = 0

    //所有上传任务
    var uploadList: ArrayList<UploadFileTable> = ArrayList()

    /**
     * UI listeners keyed by uploadId. addUploadListener replaces any listener already stored for
     * the same id, and completion removes it.
     */
    private var mapUploadListener: MutableMap<Long, HttpDownOnNextListener> = HashMap()

    //上传速度
    var uploadSpeed: String = ""

    /**
     * Slot-busy flag. Set only in startUploadOperate; cleared by startNextBefore, pauseCurUpload,
     * exitAccount and the transfer listener's onPause and onError.
     */
    var isUploading = false

    /**
     * Set once the user confirms uploading over mobile data, so later checks skip the dialog;
     * exitAccount clears it.
     */
    private var isDataFlowUpload = false

    /**
     * Created on the first non-WiFi check and reused afterwards.
     */
    private var dialog: PopCommonConfirmDialog? = null

    /**
     * Callback the dialog runs on confirm. Each non-WiFi check overwrites it, so if several checks
     * happen before the user confirms, only the last one is run.
     */
    private var dataFlowCallBack: CommonCallBack? = null

    /**
     * Holds the single instance that the companion exposes as instance.
     */
    private object Holder {
        val INSTANCE = UploadQueueUtil()
    }

    /**
     * @param uploadFileTable  新的上传文件
     */
    fun addUploadTask(uploadFileTable: UploadFileTable) {
        //将上传任务添加到数据库记录中
        thread {
            // The database write runs on its own thread while the in-memory list is updated at
            // once, so the queue does not wait for the insert.
            GouDriveDb.instance().uploadFileDao().saveOrInsert(uploadFileTable)
        }
        uploadList.add(uploadFileTable)
        GouDriveUtils.instance.postUpdateTrans()
        startUploadCheck(uploadFileTable)
    }

    //判断开始上传还是先加入等待上传队列中
    fun startUploadCheck(uploadModel: UploadFileTable?) {
        uploadModel?.run {
            // With no connection the task stays in uploadList with its current state. Only a toast
            // is shown; nothing is queued to retry.
            if (!NetworkUtils.isConnected(App.instance.baseContext)) {
                ToastUtils.error(R.string.error_net_hint)
                return
            }
            // startUploadOperate runs straight away on WiFi or after consent; otherwise it waits
            // until the dialog is confirmed.
            checkDataFlowUploadLoad(object : CommonCallBack {
                override fun callBack() {
                    startUploadOperate(uploadModel)
                }
            })
        }
    }

    //准备开始执行上传操作，这里只负责上传，上传完成后，再开启下一个上传
    private fun startUploadOperate(uploadModel: UploadFileTable) {
        // The slot is taken, so this task is only marked as waiting (0). startNextUpload picks it
        // up later when the slot frees. The uploadList.isEmpty() case also lands here, so a task
        // that is not in the list is never started.
        if (isUploading || uploadList.isEmpty()) {
            //已经有一个在上传了，或者上传列表为空
            for (any in uploadList) {
                if (any.uploadId == uploadModel.uploadId) {
                    //将等待上传换成准备上传
                    any.uploadState = 0
                    break
                }
            }
            mapUploadListener[uploadModel.uploadId]?.onStart()
            return
        }
        // The slot is claimed before the size checks, so those rejections go through uploadError,
        // which releases the slot and moves on to the next task.
        uploadingFile = uploadModel
        isUploading = true
        // Files for which byte2MemorySizeG() is above 1 are rejected with a warning and marked
        // failed (3).
        if (uploadModel.fileSize.byte2MemorySizeG() > 1) {
            ToastUtils.warn(R.string.max_file_size_tip)
            uploadError("")
            return
        }
        // A file larger than GouDriveUtils' remainCapacity fails the same way, before any bytes
        // are sent.
        if (uploadModel.fileSize > GouDriveUtils.instance.remainCapacity) {
            ToastUtils.warn(R.string.capacity_not_enough_tip)
            uploadError("")
            return
        }
        // A task that already carries httpPath skips the transfer and goes straight to thumbnail
        // and resource creation. addResource stores httpPath only after the resource is
        // registered.
        if (!TextUtils.isEmpty(uploadingFile?.httpPath)) {
            val httpUrl = uploadingFile?.httpPath ?: ""
            uploadFileSuccess(httpUrl)
            return
        }
        uploadModel.uploadState = 0
        mapUploadListener[uploadModel.uploadId]?.onStart()
        //从第一步开始文件上传
        val entity = FileEntity()
        entity.filePath = uploadingFile?.filePath
        entity.fileName = uploadingFile?.fileName
        entity.fileSize = uploadingFile?.fileSize ?: 0
        entity.fileMime = uploadingFile?.fileMime
        entity.md5 = uploadingFile?.md5
        entity.auditResult = uploadingFile?.auditResult
        // The listener is bound to this task object, so progress, pause and error events update
        // this task even if uploadingFile changes meanwhile.
        entity.httpDownOnNextListener = UploadNextListener(uploadingFile!!)
        entity.uploadId = uploadingFile?.uploadId ?: 0
        entity.isNeedAudit = true
        // A result without an id counts as a failure. Both outcomes are ignored once uploadingFile
        // is no longer this task.
        UploadFileManager.instance.checkUploadFile(entity, object : CommonCallback<UploadFileEntity> {
            override fun onSuccess(result: UploadFileEntity, method: String?) {
                // An answer for a task that is no longer current (paused, or signed out) is dropped.
                if (uploadingFile !== uploadModel) return
                val httpUrl = result.id
                if (httpUrl != null) {
                    uploadFileSuccess(httpUrl)
                } else {
                    uploadError("")
                }
            }

            override fun onError(error: String?) {
                if (uploadingFile !== uploadModel) return
                uploadError(error)
            }
        })
    }


    /**
     * 非WiFi网络下先弹窗确认使用流量上传，确认后再回调
     */
    private fun checkDataFlowUploadLoad(commonCallBack: CommonCallBack?) {
        Log.e("sgl", "=========" + AppManager.instance().currentActivity())
        // The dialog appears only while consent has not been given and the current activity is not
        // on WiFi.
        if (!isDataFlowUpload
            && !NetworkUtils.isWifiConnected(AppManager.instance().currentActivity())
        ) {
            dataFlowCallBack = commonCallBack
            // The dialog is built once and its confirm handler reads dataFlowCallBack when tapped,
            // so a reused dialog runs the latest pending callback.
            if (dialog == null) {
                dialog = PopCommonConfirmDialog(
                    App.instance.baseContext,
                    App.instance.baseContext.getString(R.string.pop_title_normal),
                    App.instance.baseContext.getString(R.string.traffic_upload_tip),
                    object : CommonCallBack {
                        override fun callBack() {
                            //记录已确认，下次不需要重复提示了
                            isDataFlowUpload = true
                            dataFlowCallBack?.callBack()
                        }
                    }
                )
            }
            // Shown at the bottom of the current activity's decor view, resolved at the moment of
            // each check.
            dialog!!.showAtBottom(AppManager.instance().currentActivity()?.window?.decorView)
        } else {
            commonCallBack?.callBack()
        }
    }

    //文件上传失败处理
    private fun uploadError(error: String?) {
        Log.e("sgl", "uploadError=======上传失败")
        // Does nothing when no task holds the slot, so late failures after a pause or sign-out are
        // dropped.
        if (uploadingFile == null) {
            return
        }
        // The failed task is removed from UploadFileManager's map before its state becomes 3
        // (failed).
        UploadFileManager.instance.removeUploadMap(uploadingFile?.uploadId ?: 0)
        uploadingFile?.uploadState = 3
        //上传失败，需要在记录里面修改状态
        uploadingFile?.updateTime = System.currentTimeMillis()
        // The task stays in uploadList with state 3, so startNextUpload, which only takes state 0,
        // skips it until starAll resets every state.
        startNextBefore(uploadingFile!!, false)
        mapUploadListener[uploadingFile?.uploadId]?.onError(Throwable(error))
        uploadingFile?.let { fh ->
            thread {
                GouDriveDb.instance().uploadFileDao().saveOrInsert(fh)
            }
        }
        stopTimer()
        // Clears uploadingFile and starts the first waiting task, if there is one.
        startNextUpload()
    }

    /**
     * 退出当前账号，关闭所有上传等待和上传中的文件
     */
    fun exitAccount() {
        // isUploading is cleared and the list emptied before the pause, so pauseCurUpload(false)
        // stops only the current transfer and starts nothing new.
        isDataFlowUpload = false
        isUploading = false
        uploadList.clear()
        // The current task is saved as paused (2) before the slot is dropped.
        pauseCurUpload(false)
        uploadingFile = null
    }

    /**
     * 判断上传条目是否正在上传中，是就暂停当前上传任务，否就只修改状态
     */
    fun pauseUpload(uploadInfo: UploadFileTable, isStartNext: Boolean) {
        // Any task other than the current one (or any task when none is current) is only marked
        // paused in memory; no transfer needs stopping and nothing is written to the database.
        if (uploadingFile?.uploadId != uploadInfo.uploadId) {
            for (any in uploadList) {
                if (any.uploadId == uploadInfo.uploadId) {
                    any.uploadState = 2
                    break
                }
            }
            //回调给界面，改变界面状态
            mapUploadListener[uploadInfo.uploadId]?.onPause()
            return
        }
        // Only the task holding the slot reaches here; isStartNext decides whether the next
        // waiting task starts.
        pauseCurUpload(isStartNext)
    }

    /**
     * 暂停当前上传操作
     */
    private fun pauseCurUpload(isStartNext: Boolean) {
        // The slot is released even on the early return below, including when the current task is
        // already complete (4).
        isUploading = false
        // A task already complete (4) is not paused or rewritten.
        if (uploadingFile == null || uploadingFile?.uploadState == 4) {
            return
        }
        mapUploadListener[uploadingFile?.uploadId]?.onPause()
        uploadingFile?.uploadState = 2
        uploadingFile?.updateTime = System.currentTimeMillis()
        uploadingFile?.let { fh ->
            thread {
                GouDriveDb.instance().uploadFileDao().insert(fh)
            }
        }
        // Tells UploadFileManager to stop this transfer. The task keeps its place in uploadList as
        // paused.
        UploadFileManager.instance.pauseUpload(uploadingFile?.uploadId!!)
        stopTimer()
        // Dropping the current task makes late callbacks from the checkUploadFile path fail their
        // identity check.
        uploadingFile = null
        if (isStartNext) {
            //开启上传下一个
            startNextUpload()
        }
    }

    /**
     * 全部暂停所有上传
     */
    fun onPauseAll() {
        for (any in uploadList) {
            any.uploadState = 2
        }
        //将所有上传任务的暂停状态保存到数据库
        val paused = ArrayList(uploadList)
        // The copy taken just above is what the background thread writes, so the insert does not
        // iterate uploadList while the main thread changes it.
        thread {
            GouDriveDb.instance().uploadFileDao().insert(paused)
        }
        // Every task is already marked 2, so this call persists the current one again and stops
        // its transfer without starting another.
        pauseCurUpload(false)
    }


    /**
     * 删除上传，如果是等待上传则直接删除，如果是正在上传则取消上传，然后删除
     */
    fun delUpload(uploadFileTable: UploadFileTable) {
        thread {
            GouDriveDb.instance().uploadFileDao().delete(uploadFileTable)
        }
        // The current task is cancelled rather than paused, then removed from the list, and the
        // queue moves on. A waiting task is only removed from the list.
        if (uploadFileTable == uploadingFile) {
            //正在上传
            UploadFileManager.instance.cancelUpload(uploadingFile?.uploadId!!)
            stopTimer()
            // true removes the deleted task from uploadList and clears isUploading.
            startNextBefore(uploadingFile!!, true)
            startNextUpload()
        } else {
            uploadList.remove(uploadFileTable)
        }
        GouDriveUtils.instance.postUpdateTrans()
    }

    /**
     * 网络状态改变，需要检查上传情况
     */
    fun uploadNetChangeOperate(isConnected: Boolean) {
        // With an empty queue a network change needs no action; losing the connection changes
        // nothing here either.
        if (uploadList.isEmpty()) {
            return
        }
        if (isConnected) {
            //网络恢复，从第一个开始上传
            starAll(false)
        }
    }

    /**
     * @param isOrder ：true直接从第一个开始上传，false则从第一个等待上传的开始
     */
    fun starAll(isOrder: Boolean) {
        // Every task, including failed (3) and paused (2) ones, is reset to waiting (0) and saved.
        for (t in uploadList) {
            t.uploadState = 0
        }
        val pending = ArrayList(uploadList)
        // The snapshot taken just above is written off the main thread.
        thread {
            GouDriveDb.instance().uploadFileDao().insert(pending)
        }
        // With no current task, the first entry in uploadList is sent to startUploadCheck.
        if (uploadingFile == null) {
            for (t in uploadList) {
                if (isOrder || t.uploadState == 0) {
                    startUploadCheck(t)
                    break
                }
            }
        } else {
            //已经有上传中的任务了
            startUploadCheck(uploadingFile)
        }
    }


    /**
     * 文件上传成功处理
     */
    private fun uploadFileSuccess(netUrlId: String) {
        Log.e("sgl", "上传成功")
        // Only MIME types beginning with video get a thumbnail; everything else goes straight to
        // resource creation with an empty icon.
        if (!TextUtils.isEmpty(uploadingFile?.fileMime) && uploadingFile?.fileMime!!.startsWith("video")) {
            //视频，需要上传缩略图
            upLoadVideoThumb(netUrlId)
        } else {
            // An empty icon means the resource is registered without a thumbnail.
            addResource(uploadingFile!!, netUrlId, "")
        }
    }

    //上传视频缩略图
    private fun upLoadVideoThumb(netUrlId: String) {
        // The task is captured now so the asynchronous thumbnail upload can check that it is still
        // the current task before registering it.
        val thumbTask = uploadingFile
        val retriever = MediaMetadataRetriever()
        // Takes the sync frame closest to time 0; the retriever is released in finally even if
        // reading the frame throws.
        val mBitmap = try {
            retriever.setDataSource(uploadingFile?.filePath)
            retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } finally {
            retriever.release()
        }
        createOrExistsDir(GouDriveConfig.DOWNLOAD_DIR)
        // Named by the current time in milliseconds, so each video gets its own temporary JPEG in
        // DOWNLOAD_DIR.
        val file = File(GouDriveConfig.DOWNLOAD_DIR, "${System.currentTimeMillis()}.jpeg")
        deleteFile(file)
        // No readable frame: the video is added without a thumbnail and the queue goes on.
        if (mBitmap == null) {
            addResource(uploadingFile!!, netUrlId, "")
            return
        }
        try {
            val fos = FileOutputStream(file)
            // Written at JPEG quality 100; the Luban pass below shrinks it.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            uploadError(e.message)
            return
        }
        // Compresses the frame with Luban using an ignoreBy threshold of 100, then uploads the
        // result as the master file's prefixed companion.
        Luban.with(App.instance.baseContext)
            .load(file)
            .ignoreBy(100)
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(list: MutableList<File>) {
                    // If Luban returns no file, the uncompressed JPEG is uploaded instead.
                    val thumbFile = if (list.isEmpty()) file else list[0]
                    val requestBody = MultipartBody.Builder()
                    requestBody.setType(MultipartBody.FORM)
                    // The form links the thumbnail to the uploaded file through MasterFileId and
                    // carries the suffix _thum and the thumbnail's MD5 as Hash.
                    val body = RequestBody.create(MediaType.parse("application/octet-stream"), thumbFile)
                    val fileName = thumbFile.name
                    requestBody.addFormDataPart("MasterFileId", netUrlId)
                    requestBody.addFormDataPart("FileName", fileName)
                    requestBody.addFormDataPart("PrefixName", "_thum")
                    requestBody.addFormDataPart("Hash", getFileMD5(thumbFile))
                    requestBody.addFormDataPart("file", fileName, body)
                    val buildBody = requestBody.build()
                    FileAPi.uploadPrefixFile(buildBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer {
                            // Removes the temporary JPEG written above.
                            delete(file)
                            // Derived from the server id, e.g. an id ab12.mp4 gives
                            // ab12_thum.jpeg.
                            val thumb = getFileNameNoExtension(netUrlId) + "_thum.jpeg"
                            // If the task was paused or dropped while the thumbnail uploaded, it
                            // is not registered.
                            if (thumbTask != null && uploadingFile === thumbTask) {
                                addResource(thumbTask, netUrlId, thumb)
                            }
                        }, Consumer { e ->
                            uploadError(e?.message)
                        })
                    Log.e("sgl", "======$netUrlId")
                }

                override fun onError(e: Throwable) {
                    uploadError(e.message)
                }

                override fun onStart() {

                }

            }).launch()
    }

    //文件上传成功后创建资源，完成后更新上传记录并开始下一个
    internal fun addResource(uploadFileTable: UploadFileTable, netUrl: String, icon: String) {
        // Copies the task's owner, folder, space and hashes into the request that creates the
        // drive resource.
        val params = ResParams()
        params.mime = uploadFileTable.fileMime
        params.ownerId = uploadFileTable.ownerId
        params.parentRid = uploadFileTable.folderId
        params.spaceId = uploadFileTable.spaceId
        params.md5 = uploadFileTable.md5
        params.hashId = uploadFileTable.hashId
        // May be replaced by a unique name if the folder already holds an item with this name.
        var fileName = uploadFileTable.fileName

        // queryRoom does the database work and its result goes to success. The audit lookup and the
        // sibling query run there, before the name is made unique against files already in the
        // folder.
        roomIoMain(
            queryRoom = {
                //先取审核结果，再查询同一目录下的资源，用于处理重名
                params.auditResult = getAuditResult(uploadFileTable, netUrl)
                GouDriveDb.instance().resourceDao().queryResByParentId(uploadFileTable.folderId)
            },
            success = { list ->
                fileName = GouDriveUtils.instance.getFolderOrFileReleaseName(list, fileName, false)
                params.name = fileName
                params.icon = icon
                params.type = 1
                params.size = uploadFileTable.fileSize
                params.location = netUrl
                GouDriveUtils.instance.createResource(params, AuditQueueManager.instance.isNeedAudit(uploadFileTable.fileMime), false, object : CommonCallBack {
                    // Runs once the resource exists: the task becomes complete (4) and records
                    // netUrl in httpPath.
                    override fun callBack() {
                        uploadFileTable.updateTime = System.currentTimeMillis()
                        uploadFileTable.uploadState = 4
                        // A retry of this task then skips the transfer through the httpPath
                        // shortcut in startUploadOperate.
                        uploadFileTable.httpPath = netUrl
                        UploadFileManager.instance.removeUploadMap(uploadFileTable.uploadId)
                        // The completed record is saved before the slot is released, so the next
                        // task starts only after the save finishes.
                        roomIoMain(
                            queryRoom = {
                                GouDriveDb.instance().uploadFileDao().saveOrInsert(uploadFileTable)
                            },
                            success = {
                                val isCurrent = uploadingFile === uploadFileTable
                                if (isCurrent) {
                                    // The current task leaves uploadList and frees the slot. A
                                    // task that is no longer current is only removed from the
                                    // list.
                                    startNextBefore(uploadFileTable, true)
                                } else {
                                    uploadList.remove(uploadFileTable)
                                }
                                val listener = mapUploadListener[uploadFileTable.uploadId]
                                removeUploadListener(uploadFileTable.uploadId)
                                listener?.onComplete()
                                if (isCurrent) {
                                    stopTimer()
                                }
                                GouDriveUtils.instance.postUpdateTrans()
                                if (isCurrent) {
                                    // Only the task that held the slot starts the next one, so a
                                    // stale completion does not start a second transfer beside a
                                    // running one.
                                    startNextUpload()
                                }
                            }
                        )
                    }
                }) {
                    // A failed registration frees the slot that the finished transfer still holds.
                    if (uploadingFile === uploadFileTable) uploadError(null)
                }
            }
        )

    }

    /**
     * Frees the slot flag without touching uploadingFile. With isRemove the task also leaves
     * uploadList; without it, a failed task stays listed.
     */
    internal fun startNextBefore(
        uploadFileTable: UploadFileTable,
        isRemove: Boolean
    ) {
        isUploading = false
        if (isRemove) {
            uploadList.remove(uploadFileTable)
        }
    }

    /**
     * Called on completion so a finished task's listener is not kept.
     */
    fun removeUploadListener(uploadId: Long?) {
        mapUploadListener.remove(uploadId)
    }


    /**
     * 开始上传下一个
     */
    internal fun startNextUpload() {
        Log.e("sgl", "开始上传下一个")
        // Clearing the current task here lets startUploadOperate claim the slot for the next one.
        // If no entry is waiting (0), the queue stays idle.
        uploadingFile = null
        for (any in uploadList) {
            // Paused (2), failed (3) and uploading (1) entries are passed over.
            if (any.uploadState == 0) {
                startUploadCheck(any)
                break
            }
        }

    }

    /**
     * Receives transfer events for one task and forwards them to that task's UI listener, also
     * driving the shared speed and autosave timers.
     */
    inner class UploadNextListener(
        private val curUpload: UploadFileTable
    ) : HttpDownOnNextListener {
        override fun onStart() {
            Log.e("sgl", "开始上传文件。。。。。。。。。。。")
            // Resets the speed counters so the first tick does not count bytes from an earlier
            // task.
            lastTotalRxBytes = 0
            nowTotalRxBytes = 0
            curUpload.uploadState = 0
            mapUploadListener[curUpload.uploadId]?.onStart()
        }

        /**
         * Marks the task failed and saves it, but leaves uploadingFile and the queue as they are;
         * the checkUploadFile callback's onError goes through uploadError instead.
         */
        override fun onError(e: Throwable?) {
            isUploading = false
            curUpload.uploadState = 3
            mapUploadListener[curUpload.uploadId]?.onError(e)
            stopTimer()
            curUpload.updateTime = System.currentTimeMillis()
            thread {
                GouDriveDb.instance().uploadFileDao().saveOrInsert(curUpload)
            }
        }

        /**
         * Marks the task paused and saves it; like onError it does not start the next task.
         */
        override fun onPause() {
            isUploading = false
            curUpload.uploadState = 2
            mapUploadListener[curUpload.uploadId]?.onPause()
            stopTimer()
            curUpload.updateTime = System.currentTimeMillis()
            thread {
                GouDriveDb.instance().uploadFileDao().saveOrInsert(curUpload)
            }
        }

        override fun onComplete() {
            //上传完成
            // The slot stays held until the resource is created or the upload fails.
        }

        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
            // Bytes sent so far; countNexSpeed takes the difference per one-second tick.
            nowTotalRxBytes = readLength
            // Late progress after a pause or failure still updates the byte count but neither
            // restarts the timers nor sets the state back to 1.
            if (curUpload.uploadState == 2
                || curUpload.uploadState == 3
            ) {
                return
            }
            // Both timers start on the first progress event and stay single because each checks
            // its disposable for null.
            timerSaveData()
            intervalNetSpeed()
            //更新进度
            curUpload.run {
                // Each progress event marks the task uploading (1) and records the bytes sent in
                // uploadSize.
                uploadState = 1
                uploadSize = readLength
                mapUploadListener[uploadId]?.updateProgress(readLength, countLength, netSpeed)
            }
        }

        private fun timerSaveData() {
            // While a save timer exists, no second one is started; stopTimer clears it so the next
            // transfer can start its own.
            if (mUploadDisposable == null) {
                Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // The handle is stored as soon as the chain is subscribed, which lets the
                        // null check and stopTimer see it.
                        mUploadDisposable = it
                    }
                    .subscribe {
                        // Saves the task's progress and time every second while the transfer runs.
                        curUpload.updateTime = System.currentTimeMillis()
                        thread {
                            GouDriveDb.instance().uploadFileDao().saveOrInsert(curUpload)
                        }
                    }
            }
        }

        private fun intervalNetSpeed() {
            // The speed ticker runs once per second until stopTimer disposes it.
            if (mDisposable == null) {
                Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        mDisposable = it
                    }
                    .subscribe {
                        // Goes through the singleton, so the counters it reads are those the
                        // listener's progress writes.
                        instance.countNexSpeed()
                    }

            }
        }
    }

    /**
     * Turns the bytes sent since the last tick into text; e.g. a previous count of 2,000,000 and a
     * current count of 2,512,000 pass 512,000 to getTextSpeed.
     */
    fun countNexSpeed() {
        val speed = CommonUtil.getTextSpeed(nowTotalRxBytes - lastTotalRxBytes)
        uploadSpeed = speed
        lastTotalRxBytes = nowTotalRxBytes
    }

    /**
     * Any listener already stored for this uploadId is replaced.
     */
    fun addUploadListener(uploadId: Long, uploadListener: HttpDownOnNextListener) {
        mapUploadListener[uploadId] = uploadListener
    }

    /**
     * Disposes both timers and sets them to null so the next transfer's progress can start fresh
     * ones.
     */
    fun stopTimer() {
        if (mUploadDisposable != null && mUploadDisposable?.isDisposed == false) {
            mUploadDisposable?.dispose()
            mUploadDisposable = null
        }
        if (mDisposable != null && mDisposable?.isDisposed == false) {
            mDisposable?.dispose()
            mDisposable = null
        }
    }

    /**
     * Called from addResource's queryRoom block, before the resource request is built.
     */
    private fun getAuditResult(uploadFileTable: UploadFileTable, netUrl: String): String? {
        if (AuditQueueManager.instance.isNeedAudit(uploadFileTable.fileMime)) {
            // Only a stored result of "-1" on a type that needs audit triggers a new lookup by MD5
            // and server id; any other stored value is used as is.
            if ((-1).toString() == uploadFileTable.auditResult) {
                //需要审核且审核结果为-1时，重新获取审核结果
                return AuditQueueManager.instance.getAuditResultBeforeAddRes(uploadFileTable.md5, netUrl)
            }
        }
        return uploadFileTable.auditResult
    }


    /**
     * The instance property already gives the companion a JVM getter named getInstance, so the
     * function is renamed instanceOf to avoid a clashing signature.
     */
    companion object {
        val instance: UploadQueueUtil = Holder.INSTANCE
        @JvmName("instanceOf") fun getInstance() = instance
    }
}
