/*
 * Audits media files locally, one at a time, and keeps each verdict in the audit table.
 * addAuditTask saves a row and queues it. startAudit takes the head of the queue while isAuditing
 * is false. auditOperate audits it on an IO thread, then auditSuccess marks the row finished and
 * starts the next task. Upload code calls the getAuditResult methods, which set isComeToGetIt and
 * isPost on the row. Once both are set, a finished verdict is reported, which either asks for web
 * review or sends the result to the server.
 */
package com.pelnono.audit.manager

import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import com.socks.library.KLog
import com.pelnono.audit.R
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.event.UpdateAuditResultEvent
import com.pelnono.audit.model.params.ApplyFowWebParam
import com.pelnono.audit.model.params.ShuttleReqParam
import com.pelnono.audit.repository.AuditApi
import com.pelnono.audit.type.AuditType
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileSizeForPath
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.hugou.ndk.AuditModule
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class AuditQueueManager {
    /**
     * True from the moment startAudit takes a task until auditSuccess's main-thread callback;
     * while it is set, startAudit starts nothing.
     */
    private var isAuditing = false

    private var auditDisposable: Disposable? = null

    private object Singleton {
        val holder = AuditQueueManager()
    }

    /**
     * Tasks waiting for audit, oldest first; the running task has already been removed from this
     * list.
     */
    private val waitAuditList: ArrayList<IllegalTable> = ArrayList()

    fun addAuditTask(illegalTable: IllegalTable) {
        // contains uses IllegalTable.equals, so a file whose md5 is already waiting is not queued
        // twice; a file being audited has left the list, so it can be queued again.
        if (waitAuditList.contains(illegalTable)) return
        // Written off the main thread, and finished before the upload side reads it (getAuditResultBeforeAddRes).
        thread { IllegalDb.instance().illegalDao().insert(illegalTable) }.join()
        waitAuditList.add(illegalTable)
        startAudit()
    }

    private fun startAudit() {
        Log.e("sgl", "开始审计========")
        if (!isAuditing && waitAuditList.isNotEmpty()) {
            isAuditing = true
            // With [A, B] queued, A is audited now and B waits until auditSuccess calls startAudit
            // again.
            val auditModel = waitAuditList[0]
            waitAuditList.removeAt(0)
            auditOperate(auditModel)
        }
    }

    private fun auditOperate(model: IllegalTable) {
        // The disposable is kept so that exitOperate can cancel the running audit.
        auditDisposable = Flowable.just(model)
            .map { resultModel ->
                val path = resultModel.localPath ?: ""
                val mimeType = resultModel.mimeType
                val md5 = resultModel.md5 ?: ""
                val result = auditFile(path, mimeType, md5)
                resultModel.auditResult = "$result"
                resultModel
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resultModel ->
                auditSuccess(resultModel)
            }
    }

    /**
     * 审计模块解析本地媒体文件获取审计结果，回调到UI线程
     */
    fun auditFileCallBack(
        filePath: String,
        auditType: Int,
        md5: String = "",
        onResponse: (result: Int) -> Unit
    ) {
        // The audit runs in roomIoMain's first block, and onResponse receives its number in the
        // second.
        roomIoMain({ auditFile(filePath, auditType, md5) }, {
            onResponse(it)
        })
    }

    private fun auditFile(filePath: String, auditType: Int, md5: String = ""): Int {
        // 1 is video and 2 is image, matching getAuditType; any other type returns -1 without
        // auditing.
        return when (auditType) {
            AuditType.VIDEO -> {
                // The video audit needs the file's md5, which is computed from the file when the
                // caller passed none.
                AuditModule.AuditVideo(
                    filePath,
                    if (TextUtils.isEmpty(md5)) filePath.getFileMD5ToString() else md5
                )//视频
            }
            AuditType.IMAGE -> {
                AuditModule.AuditImage(BitmapFactory.decodeFile(filePath))//图片
            }
            else -> -1
        }
    }

    /**
     * 上传图片之前的校验，不通过则return false
     */
    fun uploadImageBeforeCheck(avatarPath: String): Boolean {
        val result = auditFile(avatarPath, AuditType.IMAGE)
        // Any result at or above AuditModule.CONTENT_ILLEGAL blocks the upload with a warning
        // toast; lower results pass.
        if (result >= AuditModule.CONTENT_ILLEGAL) {
            ToastUtils.warn(R.string.audit_result_warn_tip)
            return false
        }
        return true
    }

    private fun auditSuccess(model: IllegalTable) {
        roomIoMain({
            // Finished only here, under the lock that the upload side takes when the file was added
            // (GouDriveUtils.supplyAuditTask): the verdict is reported there if finished, else below.
            synchronized(this) {
                (IllegalDb.instance().illegalDao().queryByMD5(model.md5) ?: model).apply {
                    auditResult = model.auditResult
                    isFinish = true
                    IllegalDb.instance().illegalDao().insert(this)
                }
            }
        }, {
            //上传结束且添加资源完成，需要发送通知；资源添加前得出的结果由添加资源处上报
            if (it.isComeToGetIt && it.isPost) reportAuditResult(it)
            // Clearing the flag before startAudit lets the next queued task begin; otherwise the
            // queue would stop here.
            isAuditing = false
            startAudit()
        })
    }

    /**
     * Reports a finished verdict and puts it on the listed rows; called once per verdict, by the queue or by the
     * upload side (GouDriveUtils.supplyAuditTask), whichever sees it finished after the file was added.
     */
    fun reportAuditResult(it: IllegalTable) {
        supplyAuditResult(it, true)
        val event = UpdateAuditResultEvent()
        event.md5 = it.md5
        event.auditResult = it.auditResult
        EventBus.getDefault().post(event)
    }

    /**
     * 补写审计结果；结果为0或2时申请后台审核
     */
    fun supplyAuditResult(it: IllegalTable, isSupply: Boolean) {
        // Results "0" and "2" go to web review, which is skipped without an httpPath; other
        // results are sent to the server only when isSupply is true.
        if (it.auditResult == "0" || it.auditResult == "2") {
            applyForWebAudit(it.md5, it.httpPath)//需要审计后台再审核
        } else {
            if (isSupply) {
                val param = ShuttleReqParam().apply {
                    hash = it.md5
                    // The size is read from the local file that was audited.
                    size = it.localPath.getFileSizeForPath()
                    level = it.auditResult
                }
                AuditApi.supplyAuditResult(param.getBody()).io_main().subscribeBy(onResponse = {
                    KLog.json("--supplyAuditResult  success")
                }, {
                    KLog.json("--supplyAuditResult  fail")
                }, false)
            }
        }
    }

    private fun applyForWebAudit(md5: String?, httpPath: String?) {
        // Without an uploaded address there is nothing to review, so no request is sent.
        if (TextUtils.isEmpty(httpPath)) return
        val param = ApplyFowWebParam().apply {
            this.md5 = md5
            this.location = httpPath
            this.clientId = "Application"
        }
        AuditApi.applyForWebAudit(
            md5 ?: "",
            param.getBody()
        ).io_main().subscribeBy(onResponse = {
            KLog.json("--applyForWebAudit  success")
        }, {
            KLog.json("--applyForWebAudit  fail")
        }, false)
    }

    /**
     * 清空等待队列，停止当前任务
     */
    fun exitOperate() {
        // A running task is cancelled; its row stays unfinished, so startUnFinishTask audits it again.
        auditDisposable?.dispose()
        auditDisposable = null
        // Reset so that a later addAuditTask or startUnFinishTask can start a new audit.
        isAuditing = false
        waitAuditList.clear()
    }

    /**
     * 运行未完成的任务
     */
    fun startUnFinishTask() {
        // Reset so that the callback's startAudit is not blocked by a run that never reached
        // auditSuccess.
        isAuditing = false
        roomIoMain({
            // Passing false lists the rows whose isFinish is still false.
            IllegalDb.instance().illegalDao().queryUnFinish(false)
        }, {
            if (it.isNotEmpty()) {
                //读取未完成的任务，重新审计，并更新db
                waitAuditList.clear()
                waitAuditList.addAll(it)
                startAudit()
            }
        })
    }

    /**
     * @return  1，视频；2，图片；-1，无需审计
     */
    fun getAuditType(mime: String?): Int {
        // For example, "video/mp4" gives AuditType.VIDEO, "image/png" gives AuditType.IMAGE, and
        // "audio/mpeg" or null gives -1.
        var mimeType = -1
        if (mime != null) {
            when {
                mime.startsWith("video") -> mimeType = AuditType.VIDEO
                mime.startsWith("image") -> mimeType = AuditType.IMAGE
            }
        }
        return mimeType
    }

    /**
     * 是否需要审计
     */
    fun isNeedAudit(mime: String?): Boolean {
        return getAuditType(mime) > -1
    }

    /**
     * 调用时机：上传成功后，添加资源时候
     * -- 主动给审计模块补充本地和云的地址映射
     * @param md5
     */
    @Synchronized
    fun getAuditResultBeforeAddRes(md5: String?, netUrl: String?): String {
        // The query and the insert run on the calling thread. A file with no audit row has no verdict ("-1").
        val db = IllegalDb.instance().illegalDao().queryByMD5(md5) ?: return "-1"
        // Records that the upload side has asked for the verdict, and keeps the uploaded address
        // for a later web review.
        db.isComeToGetIt = true
        db.httpPath = netUrl
        IllegalDb.instance().illegalDao().insert(db)
        Log.e("sgl", "上传成功后，添加资源时：鉴黄结果====${db.auditResult}")
        // Returns "-1" while the audit has not yet written a verdict, because that is the default
        // auditResult.
        return db.auditResult
    }

    /**
     * 调用时机：添加资源成功后
     * -- 更新审计结果
     * @param md5
     */
    fun getAuditResultAfterAddRes(md5: String?): String {
        val db = IllegalDb.instance().illegalDao().queryByMD5(md5) ?: return "-1"
        db.isComeToGetIt = true
        // Setting isPost as well means that auditSuccess reports a verdict that finishes after
        // this call.
        db.isPost = true
        IllegalDb.instance().illegalDao().insert(db)
        Log.e("sgl", "添加资源成功后：鉴黄结果====${db.auditResult}")
        return db.auditResult
    }

    companion object {
        @JvmField
        val instance: AuditQueueManager = Singleton.holder

        fun getInstance() = instance
    }
}
