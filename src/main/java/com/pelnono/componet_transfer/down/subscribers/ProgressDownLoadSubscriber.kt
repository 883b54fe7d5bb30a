/*
 * Tracks one download described by a DownLoadFileTable. It takes byte counts through update, turns
 * them into whole-file progress, and posts them through the handler to a softly held listener.
 * When the table's isShowLog is set, a one-second RxJava 2 timer saves the table and works out the
 * speed from the bytes counted since the last tick. Start, completion and error each set downState
 * and updateTime and save the table on a background thread when isShowLog is set. Every terminal
 * path calls stopTimer.
 */
package com.pelnono.componet_transfer.down.subscribers

import android.os.Handler
import android.text.TextUtils
import com.pelnono.base.extensions.copy
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.isFileExists
import com.pelnono.componet_transfer.db.DownloadedDb
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable
import com.pelnono.componet_transfer.down.exception.HttpTimeException
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.DownloadProgressListener
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit
import rx.Subscriber

/*
 * 进度订阅条
 * 用于下载数据的回调
 */
class ProgressDownLoadSubscriber<T>(
        private var downLoadFileTable: DownLoadFileTable,
        private var handler: Handler
) : Subscriber<T>(), DownloadProgressListener {

    /**
     * Held softly, so the listener may be reclaimed. Each use calls get() again and skips the
     * callback when it returns null.
     */
    private var mSubscriberOnNextListener: SoftReference<HttpDownOnNextListener?> = SoftReference(null)
    /**
     * Set through doOnSubscribe. While it is non-null, timerSaveData will not start a second
     * timer.
     */
    private var mDisposable: Disposable? = null
    /**
     * 是否正在更新数据
     */
    private var isTimer: Boolean = false

    init {
        val downloadFileTable = downLoadFileTable
        downloadFileTable?.listener ?.apply { mSubscriberOnNextListener = SoftReference(this) }
    }

    fun setDownLoadFileTable(downLoadFileTable: DownLoadFileTable, handler: Handler) {
        // The listener is replaced only when the new table has one. Otherwise the previous
        // reference stays.
        downLoadFileTable.listener ?.apply { mSubscriberOnNextListener = SoftReference(this) }
        this.downLoadFileTable = downLoadFileTable
        this.handler = handler
    }

    override fun onStart() {
        super.onStart()
        isTimer = true
        // The speed counters are reset before the timer starts, so the first tick measures only
        // this run.
        nowTotalByte = 0
        lastTotalByte = 0
        netSpeed = ""
        timerSaveData()
        mSubscriberOnNextListener.get()?.apply { onStart() }

        downLoadFileTable.apply {
            downState = 0
            updateTime = System.currentTimeMillis()
            if (isShowLog) {
                object : Thread() {
                    override fun run() {
                        TransferDb.instance().downLoadFileDao().saveOrInsert(this@apply)
                    }
                }.start()
            }
        }
    }

    /**
     * 当前进度
     */
    private var nowTotalByte: Long = 0
    /**
     * 最后的进度
     */
    private var lastTotalByte: Long = 0

    /**
     * 网络的速度
     */
    private var netSpeed: String = ""

    override fun update(read: Long, count: Long, bytesRead: Long) {
        // If a non-empty cache path no longer exists on disk, the error is posted to the handler
        // and the timer and subscription are stopped before any progress is recorded.
        if (!TextUtils.isEmpty(downLoadFileTable.saveCachePath) && !isFileExists(downLoadFileTable.saveCachePath)) {
            handler.post { onError(Throwable("源文件被删除")) }
            stopTimer()
            unsubscribe()
            return
        }
        var readPrecise = read
        // When the stored fileSize is larger than count, read is offset by the difference. For
        // example, fileSize 1000, count 600 and read 100 give readLength 500. Otherwise count
        // becomes the new fileSize.
        if (downLoadFileTable.fileSize > count) {
            readPrecise += downLoadFileTable.fileSize - count
        } else {
            downLoadFileTable.fileSize = count
        }
        nowTotalByte += bytesRead
        downLoadFileTable.readLength = readPrecise
        handler.post {
            // States 2 and 3 stop the timer and report no progress. Any other state is overwritten
            // with 1.
            if (downLoadFileTable.downState != 2 && downLoadFileTable.downState != 3) {
                downLoadFileTable.downState = 1
                //最后一条数据
                if (bytesRead == -1L) {
                    stopTimer()
                }
                mSubscriberOnNextListener.get() ?: return@post
                mSubscriberOnNextListener.get()?.updateProgress(downLoadFileTable.readLength, downLoadFileTable.fileSize, netSpeed)
            } else {
                stopTimer()
            }
        }
    }

    private fun timerSaveData() {
        if (mDisposable == null) {
            if (downLoadFileTable.isShowLog) {
                // The timer is created only when isShowLog is set. Without it, netSpeed stays
                // empty and the table is not saved periodically.
                Observable
                        .interval(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { d -> mDisposable = d }
                        .subscribe {
                            // isTimer is cleared by stopTimer, so a tick that arrives after
                            // stopping does nothing.
                            if (isTimer) {
                                downLoadFileTable.updateTime = System.currentTimeMillis()
                                object : Thread() {
                                    override fun run() {
                                        TransferDb.instance().downLoadFileDao().saveOrInsert(downLoadFileTable)
                                    }
                                }.start()
                                //更新信息
                                netSpeed = getTextSpeed(nowTotalByte - lastTotalByte)
                                lastTotalByte = nowTotalByte
                            }
                        }
            }
        }
    }

    /**
     * Negative input is clamped to 0. Units use integer division, so 1536 gives "1 KB/s". Values
     * of 1024³ or more match no branch and return an empty string.
     */
    internal fun getTextSpeed(ispeed: Long): String {
        var speed = ispeed
        var text = ""
        if (speed < 0) {
            speed = 0
        }
        when {
            speed >= 0 && speed < 1024 -> text = speed.toString() + " B/s"
            speed >= 1024 && speed < 1024 * 1024 -> text = (speed / 1024L).toString() + " KB/s"
            speed >= 1024 * 1024 && speed < 1024 * 1024 * 1024 -> text = (speed / (1024L * 1024L)).toString() + " MB/s"
        }
        return text
    }

    /**
     * 完成
     */
    override fun onCompleted() {
        stopTimer()
        mSubscriberOnNextListener.get()?.apply {
            this.onComplete()
        }
        DownLoadFileManager.instance?.apply {
            remove(downLoadFileTable)
        }
        downLoadFileTable.apply {
            // Completion sets state 5 after the listener is notified and the table is removed from
            // the manager.
            downState = 5
            updateTime = System.currentTimeMillis()
            if (isShowLog) {
                object : Thread() {
                    override fun run() {
                        TransferDb.instance().downLoadFileDao().saveOrInsert(this@apply)
                    }
                }.start()
            }
            // The cached file is copied to savePath before it is deleted. When savePath is null,
            // the copy target is an empty string.
            saveCachePath?.apply {
                copy(this, savePath ?: "", false)
                deleteFile(this)
            }
        }
        // 保存下载到本地的信息
        saveDownloadedInfo(downLoadFileTable)
    }

    /**
     * A record is written only when downLoadPathSuffix is non-null. The insert runs on a new
     * thread.
     */
    private fun saveDownloadedInfo(downLoadFileTable: DownLoadFileTable) {
        val downloadedFiles = downLoadFileTable.downLoadPathSuffix?.let {
            DownLoadedFilesTable(downLoadFileTable.downLoadPathSuffix?: "", downLoadFileTable.savePath ?: "")
        }
        downloadedFiles?.apply {
            object : Thread() {
                override fun run() {
                    DownloadedDb.instance().downLoadedFilesDao().saveOrInsert(this@apply)
                }
            }.start()
        }
    }

    /**
     * 对错误进行统一处理
     *
     * @param e
     */
    override fun onError(e: Throwable) {
        stopTimer()
        // An HttpTimeException ends here without notifying the listener or changing downState.
        // Only code 65817 triggers pauseDownLoad.
        if (e is HttpTimeException) {
            if (e.code == 65817) {
                DownLoadFileManager.instance?.apply {
                    pauseDownLoad(downLoadFileTable)
                }
            }
            return
        }
        mSubscriberOnNextListener.get()?.apply {
            this.onError(e)
        }
        DownLoadFileManager.instance?.apply {
            remove(downLoadFileTable)
        }
        downLoadFileTable.apply {
            // Any other error sets state 4 after notifying the listener and removing the table
            // from the manager.
            downState = 4
            updateTime = System.currentTimeMillis()
            if (isShowLog) {
                object : Thread() {
                    override fun run() {
                        TransferDb.instance().downLoadFileDao().saveOrInsert(this@apply)
                    }
                }.start()
            }
        }
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    override fun onNext(t: T) {
        mSubscriberOnNextListener.get() ?: return
        mSubscriberOnNextListener.get()?.apply {
            // The value is forced non-null, so a null item throws here.
            this.onNext(t!!)
        }
    }

    /**
     * Safe to call repeatedly. It disposes only a live timer and then clears both the handle and
     * isTimer.
     */
    fun stopTimer() {
        mDisposable ?. apply {
            if (!isDisposed) {
                dispose()
            }
        }
        mDisposable = null
        isTimer = false
    }
}
