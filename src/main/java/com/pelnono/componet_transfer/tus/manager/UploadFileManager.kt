/*
 * Keeps one shared manager that first asks the server whether a file is already stored and
 * otherwise starts a resumable TUS upload. checkUploadFile sends name, hash and size, may queue an
 * audit task, and then either reports the stored id, calls startUploadTask or reports an error
 * through the CommonCallback. Started tasks are kept in uploadMap by FileEntity.uploadId.
 * cancelUpload, pauseUpload and removeUploadMap only reach tasks stored there.
 */
package com.pelnono.componet_transfer.tus.manager

import android.content.Context.MODE_PRIVATE
import android.util.Log

import com.socks.library.KLog
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.model.HttpResult
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.model.UploadCheckEntity
import com.pelnono.componet_transfer.tus.android.MyTusclient
import com.pelnono.componet_transfer.tus.android.TusAndroidUpload
import com.pelnono.componet_transfer.tus.android.TusPreferencesURLStore
import com.pelnono.componet_transfer.tus.android.TusUploadTask
import com.pelnono.componet_transfer.tus.repository.FileAPi

import java.net.URL

/**
 * 文件上传管理：先检查文件是否已在网盘，不在则开启 TUS 上传任务
 */
class UploadFileManager {

    /**
     * Keyed by FileEntity.uploadId, which defaults to 0; a later put with the same id replaces the
     * earlier task.
     */
    var uploadMap: MutableMap<Long, TusUploadTask>

    companion object {
        // @JvmField exposes instance to Java as a static field; it and getInstance return the
        // single object built when Singleton is first loaded.
        @JvmField
        val instance = Singleton.holder

        fun getInstance() = instance
    }

    private object Singleton {
        val holder = UploadFileManager()
    }

    init {
        uploadMap = HashMap()
    }

    /**
     * 检查是否上传
     */
    fun checkUploadFile(fileEntity: FileEntity, commonCallback: CommonCallback<UploadFileEntity>) {

        /*
            不能传大小为0的文件
         */
        if (0L == fileEntity.fileSize) {
            // A zero size is rejected before any request, so the callback fails synchronously.
            commonCallback.onError("文件大小0，暂不支持")
            return
        }

        val map = HashMap<String, Any?>()
        map["Name"] = fileEntity.fileName        //文件名称
        map["Hash"] = fileEntity.md5
        map["Size"] = fileEntity.fileSize


        // The first lambda handles every server response and the second a failed request; both
        // report through commonCallback.
        FileAPi.uploadCheck(map.getBody())
                .io_main()
                .subscribe({ it: HttpResult<UploadCheckEntity> ->

                    /*
                        需要审核的文件，先检查审核结果
                     */
                    if (fileEntity.isNeedAudit) {
                        // Runs for any response status and does not change which branch below
                        // runs.
                        checkAuditResult(fileEntity)
                    }

                    //1、已经在网盘
                    if (it.status == 1) {
                        val uploadFileEntity = UploadFileEntity()
                        uploadFileEntity.id = it.data.Id
                        uploadFileEntity.name = fileEntity.fileName
                        uploadFileEntity.size = fileEntity.fileSize
                        commonCallback.onSuccess(uploadFileEntity, "")
                    }
                    //2、没在网盘
                    else if (it.status == 3 || it.status == 6) {
                        startUploadTask(fileEntity, commonCallback)
                    } else {
                        commonCallback.onError(it.message)
                    }

                }, {
                    commonCallback.onError(it.message)
                })
    }

    /**
     * 1、如果文件是-1，则发起审核流程
     * 2、过滤不需要审核的文件
     */
    private fun checkAuditResult(fileEntity: FileEntity) {

        // Only the exact string "-1" queues an audit; "0", null or empty do nothing.
        if (!fileEntity.auditResult.isNullOrEmpty() && fileEntity.auditResult.equals((-1).toString())) {
            assemblyDataToAuditTask(fileEntity)
        }

    }



    /**
     * 组装审核队列所需的实体类
     */
    private fun assemblyDataToAuditTask(fileEntity: FileEntity) {
        // The audit type is looked up before the second check, even when no task ends up queued.
        val contentType = AuditQueueManager.instance
                .getAuditType(fileEntity.fileMime)

        //二次判断，是否需要审核
        if (AuditQueueManager.instance.isNeedAudit(fileEntity.fileMime)) {
            val illegalTable = IllegalTable()
            illegalTable.md5 = fileEntity.md5
            illegalTable.localPath = fileEntity.filePath
            illegalTable.mimeType = contentType

            AuditQueueManager.instance.addAuditTask(illegalTable)
        }
    }


    /**
     * 开启上传
     */
    fun startUploadTask(fileEntity: FileEntity, commonCallback: CommonCallback<UploadFileEntity>) {

        // A fresh client is built on each call; upload URLs are stored in the tus_upload
        // preferences through the store given to enableResuming.
        val client = MyTusclient()
        try {
            // A malformed address throws here and is reported by the catch below.
            client.setUploadCreationURL(URL(Config.UPLODAD_IP + "files/"))
            client.enableResuming(TusPreferencesURLStore(App.instance.baseContext.getSharedPreferences("tus_upload", MODE_PRIVATE)))

            //定义 需要上传的文件
            val upload = TusAndroidUpload(fileEntity)

            val task = TusUploadTask(fileEntity, client, upload, commonCallback)
            task.startUpload()
            // Stored only after startUpload returns. On any exception the error is logged and
            // reported through commonCallback.onError.
            uploadMap.put(fileEntity.uploadId, task)


        } catch (e: Exception) {
            // If startUpload throws, the put was never reached, so uploadMap has no entry for this
            // upload.
            KLog.e(e.message)
            commonCallback.onError(e.message)
        }
    }


    /**
     * 取消上传
     */
    fun cancelUpload(uploadId: Long) {
        // Unknown ids are ignored; a known task is cancelled and then removed, so later calls for
        // that id do nothing.
        if (uploadMap.containsKey(uploadId)) {
            Log.e("sgl", "==============取消上传,mapLength===" + uploadMap.size)
            uploadMap[uploadId]?.cancelUpload()
            uploadMap.remove(uploadId)
        }
    }


    /**
     * 从上传队列中删除上传任务
     */
    fun removeUploadMap(uploadId: Long) {
        // Drops the entry without cancelling the task, unlike cancelUpload.
        uploadMap.remove(uploadId)
    }


    /**
     * 暂停上传
     */
    fun pauseUpload(uploadId: Long) {
        // Pausing keeps the task in uploadMap, so it can still be cancelled later; the !! below
        // relies on this containsKey check.
        if (uploadMap.containsKey(uploadId)) {
            val uploadTask = uploadMap[uploadId]!!
            uploadTask.pauseUpload()
        }
    }


}
