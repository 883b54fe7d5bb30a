/*
 * Runs a download queue that allows at most three transfers at once. It keeps the running count in
 * downLoadNum and the queued tasks in downLoadList. New tasks are saved to TransferDb on a
 * background thread, then checked for a network connection and passed through
 * checkDataFlowDownLoad. starDownLoadOperate then marks a task waiting, copies an already
 * downloaded file, or hands the task to DownLoadFileManager with a DownLoadNextListener. On pause,
 * error or completion that listener frees a slot and calls startNextDownLoadCheck so waiting tasks
 * fill it.
 */
package com.pelnono.goudrive.utils

import android.util.Log
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.copy
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.goudrive.R
import kotlin.concurrent.thread

class DownLoadQueueUtil {
    private object Holder {
        val INSTANCE = DownLoadQueueUtil()
    }
    /**
     * Sits between DownLoadFileManager and the UI for one task: it writes the numeric downState
     * codes into its own task and forwards each event to the listener registered under the same
     * downId, if there is one.
     */
    private inner class DownLoadNextListener(private val downLoadingModel: DownLoadFileTable) :
        HttpDownOnNextListener {

        override fun onStart() {
            // 0：等待
            downLoadingModel.downState = 0
            mapHttpListener.get(downLoadingModel.downId)?.let { it.onStart() }
        }


        override fun onComplete() {
            // 5：完成
            downLoadingModel.downState = 5
            downloadComplete(downLoadingModel)
        }

        override fun onPause() {
            // 2：暂停
            downLoadingModel.downState = 2
            // Pause frees the slot but keeps the task in downLoadList (remove is false), so it can
            // be resumed later.
            startNextBefore(downLoadingModel, false)
            mapHttpListener[downLoadingModel.downId]?.onPause()
            startNextDownLoadCheck()
        }


        override fun onError(e: Throwable?) {
            // 4：错误
            downLoadingModel.downState = 4
            // As with pause, the failed task stays queued while its slot is released and the next
            // waiting task is tried.
            startNextBefore(downLoadingModel, false)
            mapHttpListener[downLoadingModel.downId]?.onError(e)
            startNextDownLoadCheck()
        }


        override fun onNext(t: Any) {

        }


        override fun updateProgress(
            readLength: Long,
            countLength: Long,
            netSpeed: String?,
        ) {
            // 2：暂停，3：停止
            if (downLoadingModel.downState == 2 || downLoadingModel.downState == 3) {
                // Late progress events after a pause or stop are dropped here, so they cannot set
                // downState back to 1.
                return
            }
            // 1：下载中
            downLoadingModel.downState = 1
            mapHttpListener[downLoadingModel.downId]?.updateProgress(
                readLength, countLength, netSpeed
            )

        }

    }


    /**
     * Tasks known to the queue; entries with downState 0 are the ones doStarNextDownLoad and
     * checkIsMaxDownNum may start.
     */
    var downLoadList = ArrayList<DownLoadFileTable>()
    /**
     * Tasks currently holding a slot; raised only in starDownLoadOperate, lowered through
     * downLoadNumReduce and reset to 0 by onPauseAll and setDownLoadList.
     */
    private var downLoadNum = 0
    /**
     * UI callbacks keyed by downId; an entry is removed on delete and on completion.
     */
    private var mapHttpListener: MutableMap<Long, HttpDownOnNextListener> = HashMap()

    companion object {
        val instance = Holder.INSTANCE
        @JvmName("instanceOf") fun getInstance() = instance
        private const val DOWNLOAD_MAX = 3
    }

    /**
     * The insert runs on its own thread and is not awaited. Without a network connection the tasks
     * are only queued and an error toast is shown.
     */
    fun addDownLoadTask(downLoadListTask: List<DownLoadFileTable>) {
        thread {
            TransferDb.instance().downLoadFileDao().insert(ArrayList(downLoadListTask))
        }
        downLoadList.addAll(downLoadListTask)

        GouDriveUtils.instance.postUpdateTrans()
        //全部任务执行下载
        val isNetConnected = NetworkUtils.isConnected(App.instance.baseContext)
        if (!isNetConnected) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }

        checkDataFlowDownLoad(object : CommonCallBack {
            override fun callBack() {
                downLoadListTask.forEach {
                    if (downLoadNum >= DOWNLOAD_MAX) {
                        // Because forEach is inline, this return leaves callBack entirely.
                        // Example: with 2 running and 3 added, the first new task starts, the
                        // count reaches 3, and the loop stops before the second.
                        return
                    }
                    starDownLoadOperate(it)
                }
            }
        })
    }


    /**
     * Unlike addDownLoadTask, this does not add the task to downLoadList; a null argument does
     * nothing.
     */
    fun starDownLoad(downLoadFileTable: DownLoadFileTable?) {
        downLoadFileTable?.let { file ->

            thread {
                TransferDb.instance().downLoadFileDao().insert(file)
            }
            val isNetConnected = NetworkUtils.isConnected(App.instance.baseContext)
            if (!isNetConnected) {
                ToastUtils.error(R.string.error_net_hint)
                return
            }

            checkDataFlowDownLoad(object : CommonCallBack {
                override fun callBack() {
                    starDownLoadOperate(file)

                }
            })
        }


    }

    /**
     * 达到最大下载数时置为等待，否则开始下载；已下载过且文件存在的直接复制
     */
    private fun starDownLoadOperate(downLoadFileTable: DownLoadFileTable) {
        // Also taken when downLoadList is empty; the task is then not started, and only its
        // registered listener receives onStart.
        if (downLoadNum >= DOWNLOAD_MAX || downLoadList.isEmpty()) {
            downLoadList.firstOrNull { it.downId == downLoadFileTable.downId }?.apply {
                downState = 0
            }

            mapHttpListener[downLoadFileTable.downId]?.onStart()
            return
        }
        Log.e("sgl","starDownLoadOperate========"+downLoadNum)
        // The slot is taken before the lookup of earlier downloads, so the copy shortcut below
        // also releases it through downloadComplete.
        downLoadNum++

        var downloadedInfo: DownLoadedFilesTable? = null
        // join() blocks the caller until the query finishes, so downloadedInfo is set before it is
        // read.
        thread {
            downloadedInfo =
                DownloadedDb.instance().downLoadedFilesDao()
                    .queryByFilePathId(downLoadFileTable.downLoadPathSuffix ?: "")
        }.join()
        if (downloadedInfo != null) {
            // If an earlier download of the same remote path is still on disk, it is copied to
            // savePath, the task is marked done and saved, and completion runs as it would for a
            // real download.
            if (isFileExists(downloadedInfo!!.localPath)) {
                Log.e("sgl","已下载过的")
                downloadedInfo!!.localPath!!.copy(downLoadFileTable.savePath!!, false)
                downLoadFileTable.downState = 5
                downLoadFileTable.updateTime = System.currentTimeMillis()
                thread {
                    TransferDb.instance().downLoadFileDao().saveOrInsert(downLoadFileTable)
                }
                downloadComplete(downLoadFileTable)
                return
            }
        }


        downLoadFileTable.listener = DownLoadNextListener(downLoadFileTable)
        DownLoadFileManager.instance.startDown(downLoadFileTable)
    }


    /**
     * The UI listener is dropped first. A true result from the manager's delDownLoad is treated as
     * the task having held a slot, which is then released before the next task is tried; otherwise
     * the task is only removed from the queue.
     */
    fun delDownLoad(downLoadFileTable: DownLoadFileTable) {
        removeListener(downLoadFileTable.downId)
        if (DownLoadFileManager.instance.delDownLoad(downLoadFileTable)) {
            startNextBefore(downLoadFileTable, true)
            startNextDownLoadCheck()
        } else {
            downLoadList.remove(downLoadFileTable)
        }
        GouDriveUtils.instance.postUpdateTrans()
    }

    /**
     * Pause and error pass remove as false, while completion and delete pass true.
     */
    private fun startNextBefore(
        downLoadingModel: DownLoadFileTable,
        remove: Boolean,
    ) {
        downLoadNumReduce()
        if (remove) {
            downLoadList.remove(downLoadingModel)
        }
    }

    private fun startNextDownLoadCheck() {
        val isNetConnected = NetworkUtils.isConnected(App.instance.baseContext)
        if (!isNetConnected) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        checkDataFlowDownLoad(object : CommonCallBack {
            override fun callBack() {

                doStarNextDownLoad()
            }
        })


    }

    private fun doStarNextDownLoad() {
        // The loop runs over a copy because the file-copy path can complete a task synchronously,
        // and downloadComplete removes it from downLoadList; changing the live list during
        // iteration would throw ConcurrentModificationException.
        for (model in ArrayList(downLoadList)) {
            if (downLoadNum >= DOWNLOAD_MAX) {
                return
            }
            val downLoadInfoList = DownLoadFileManager.instance.getDownLoadInfoList()
            //不在下载中且未开始下载的才能开始下载
            if (!downLoadInfoList.contains(model) && model.downState == 0) {
                starDownLoadOperate(model)
            }
        }
    }

    /**
     * Clamped at zero so a surplus pause, error or delete event cannot drive the count negative.
     */
    private fun downLoadNumReduce() {
        --downLoadNum
        if (downLoadNum < 0) {
            downLoadNum = 0
        }
    }

    /**
     * Clears the mobile-data consent, so the next account is asked again.
     */
    fun exitAccount() {
        isDataFlowDownLoad = false
        downLoadList.clear()
        DownLoadFileManager.instance.pauseAllDownLoad()
        DownLoadFileManager.instance.clearDownloadList()
    }

    /**
     * Finished tasks (state 5) are ignored. A running task gets a fresh listener before it is
     * paused and removed from the manager. A task that is only queued is marked paused and its UI
     * listener is told; the slot count is left alone because that task never held a slot.
     */
    fun pauseDownLoad(downLoadFileTable: DownLoadFileTable) {
        if (downLoadFileTable.downState == 5) {
            return
        }

        if (DownLoadFileManager.instance.getDownLoadInfoList().contains(downLoadFileTable)) {
            downLoadFileTable?.listener = DownLoadNextListener(downLoadFileTable)
            DownLoadFileManager.instance.pauseDownLoad(downLoadFileTable)
            DownLoadFileManager.instance.remove(downLoadFileTable)
        } else {
            downLoadList.firstOrNull { it.downId == downLoadFileTable.downId }?.apply {
                downState = 2
                mapHttpListener[downId]?.onPause()
            }

        }
    }

    fun downNetChangeOperate(isNetConnected: Boolean) {
        Log.e("sgl", "isNetConnected==" + isNetConnected)
        if (!isNetConnected) {

            return
        }
        startAll(false)


    }


    /**
     * Starts every task in the manager's list, then fills free slots with waiting queued tasks.
     * When isHandManual is true, isNeedDown first resets every queued task to waiting.
     */
    fun startAll(isHandManual: Boolean) {
        val list = DownLoadFileManager.instance.getDownLoadInfoList()
        if (startAllBeforeCheck(list, isHandManual)) {
            return
        }
        checkDataFlowDownLoad(object : CommonCallBack {
            override fun callBack() {
                ArrayList(list).forEach {
                    starDownLoadOperate(it)
                }
                checkIsMaxDownNum(list)
            }
        })

    }

    /**
     * Starts waiting queued tasks that are not already in the manager's list, and stops as soon as
     * the count reaches three.
     */
    private fun checkIsMaxDownNum(list: List<DownLoadFileTable>) {
        if (isMaxDownNum()) {
            return
        }
        ArrayList(downLoadList).forEach {
            if (DOWNLOAD_MAX <= downLoadNum) {
                return
            }
            //不在列表中且未开始下载的才能开始下载
            if (!list.contains(it) && it.downState == 0) {
                starDownLoadOperate(it)
            }
        }
    }

    private fun startAllBeforeCheck(
        list: List<DownLoadFileTable>,
        isHandManual: Boolean,
    ): Boolean {
        if (downLoadList.isEmpty() && list.isEmpty()) {
            return true
        }
        return !isNeedDown(isHandManual, list)
    }

    /**
     * For automatic starts, there is work if the manager holds tasks or any queued task is
     * waiting; the return inside apply exits isNeedDown itself. Example: an empty manager list and
     * only paused tasks in the queue give false, so nothing resumes. Manual starts always give
     * true.
     */
    private fun isNeedDown(
        isHandManual: Boolean,
        list: List<DownLoadFileTable>,
    ): Boolean {
        var isNeedDown = true
        if (!isHandManual) {
            isNeedDown = !list.isNullOrEmpty()
            downLoadList.firstOrNull {
                it.downState == 0
            }?.apply {
                return true
            }

        } else {
            downLoadList.forEach {
                it.downState = 0
            }
            // A snapshot is taken so the background insert does not read downLoadList while this
            // thread changes it.
            val pending = ArrayList(downLoadList)
            thread {
                TransferDb.instance().downLoadFileDao().insert(pending)
            }
        }
        return isNeedDown
    }

    fun isMaxDownNum(): Boolean {
        return downLoadNum >= DOWNLOAD_MAX
    }

    /**
     * Only tasks holding a slot count here; queued waiting tasks do not.
     */
    fun isDownLoading(): Boolean {
        return downLoadNum > 0
    }


    /**
     * 是否在移动网络下也要下载
     */
    private var isDataFlowDownLoad = false

    /**
     * 数据流量下载
     */
    private fun checkDataFlowDownLoad(commonCallBack: CommonCallBack?) {
        // Otherwise a confirm dialog is shown over the current activity's decor view, and the
        // callback runs only from the dialog's confirm callback. That callback also sets
        // isDataFlowDownLoad, so later checks skip the dialog until exitAccount.
        if (isDataFlowDownLoad || NetworkUtils.isWifiConnected(App.instance.baseContext)) {
            commonCallBack?.callBack()
            return
        }
        PopCommonConfirmDialog(
            App.instance.baseContext,
            App.instance.baseContext.getString(R.string.pop_title_normal),
            App.instance.baseContext.getString(R.string.traffic_download_tip),
            object : CommonCallBack {
                override fun callBack() {
                    isDataFlowDownLoad = true
                    commonCallBack?.callBack()
                }

            }
        ).showAtBottom(AppManager.instance().currentActivity()?.window?.decorView)
    }

    /**
     * 下载完成，继续下载下一个
     */
    private fun downloadComplete(downLoadInfo: DownLoadFileTable) {
        // The slot is freed and the task removed first, then the UI listener is unregistered
        // before its onComplete. The next task starts last, so it sees the freed slot.
        startNextBefore(downLoadInfo, true)
        GouDriveUtils.instance.postUpdateTrans()
        mapHttpListener[downLoadInfo.downId]?.let {
            removeListener(downLoadInfo.downId)
            it.onComplete()
        }
        startNextDownLoadCheck()
    }


    /**
     * The slot count is reset straight to zero rather than lowered once per task.
     */
    fun onPauseAll() {
        downLoadList.forEach {
            it.downState = 2
        }

        val paused = ArrayList(downLoadList)
        thread {
            TransferDb.instance().downLoadFileDao().insert(paused)
        }
        downLoadNum = 0

        DownLoadFileManager.instance.pauseAllDownLoad()
    }

    private fun removeListener(keyId: Long) {
        mapHttpListener.remove(keyId)
    }

    fun setDownLoadList(downLoadList: List<DownLoadFileTable>) {
        // The argument must be an ArrayList at runtime, or this cast throws ClassCastException;
        // the same list object is kept, not copied.
        this.downLoadList =downLoadList as ArrayList<DownLoadFileTable>
        this.downLoadNum = 0
    }


    fun addHttpNextListener(keyId: Long, httpOnNextListener: HttpDownOnNextListener) {
        mapHttpListener[keyId] = httpOnNextListener
    }


    fun getDownLoadList_2(): List<DownLoadFileTable> {
        // Returns the live list itself, so callers see later queue changes.
        return downLoadList
    }


}
