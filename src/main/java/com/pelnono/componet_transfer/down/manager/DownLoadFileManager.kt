/*
 * Runs resumable file downloads through one shared manager. startDown asks for storage permission
 * on the current activity, then downLoadFile either rebinds the live ProgressDownLoadSubscriber
 * for that downId or creates one and starts a Retrofit request in commonDownLoadFile. The request
 * asks for bytes from readLength onward, writes them on an io thread and hands the table to the
 * subscriber on the main thread. Pause, stop and delete cancel the subscriber held in supMap and
 * save or delete the TransferDb row on a new thread.
 */
package com.pelnono.componet_transfer.down.manager

import android.Manifest
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.socks.library.KLog
import com.pelnono.base.common.AppManager
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.Permission
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.exception.FactoryException
import com.pelnono.componet_transfer.down.exception.HttpTimeException
import com.pelnono.componet_transfer.down.exception.RetryWhenNetworkExceptions
import com.pelnono.componet_transfer.down.listener.DownloadInterceptor
import com.pelnono.componet_transfer.down.service.HttpDownService
import com.pelnono.componet_transfer.down.subscribers.ProgressDownLoadSubscriber
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 下载管理
 */
class DownLoadFileManager private constructor() {

    /**
     * Holds only tables with isShowLog set, added in commonDownLoadFile; pauseAllDownLoad empties
     * it, stopAllDownLoad does not.
     */
    private val downLoadInfos = ArrayList<DownLoadFileTable>()//正在下载的数据
    /**
     * One live subscriber per downId, from request start until pause, stop, delete or remove drops
     * it; its presence stops a second request for the same id.
     */
    private val supMap = HashMap<Long, ProgressDownLoadSubscriber<DownLoadFileTable>>()
    /**
     * Main-looper handler given to each subscriber so its callbacks can be posted to the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private object Holder {
        val INSTANCE = DownLoadFileManager()
    }

    companion object {
        @JvmField
        val instance = Holder.INSTANCE

        /**
         * Returns the same object as instance.
         */
        fun getInstance() = instance

        private val STORAGE = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun startDown(downLoadInfo: DownLoadFileTable) {
        // Nothing further happens unless every requested permission is granted.
        checkPermission(downLoadInfo)
    }

    private fun downLoadFile(downLoadInfo: DownLoadFileTable?) {
        if (downLoadInfo == null) return
        // A repeat start for a running downId keeps the request and only points the subscriber at
        // the new table and handler, so new listeners get its progress.
        var downLoadSubscriber = supMap[downLoadInfo.downId]
        if (downLoadSubscriber != null) {
            KLog.e("正在下载不处理")
            //重新设置监听回调
            downLoadSubscriber.setDownLoadFileTable(downLoadInfo, handler)
        } else {
            downLoadSubscriber = ProgressDownLoadSubscriber(downLoadInfo, handler)
            supMap[downLoadInfo.downId] = downLoadSubscriber
            commonDownLoadFile(downLoadInfo, downLoadSubscriber!!)
        }
    }

    private fun checkPermission(downLoadInfo: DownLoadFileTable) {
        CheckMyPermissionUtils.instance
                .setOnPermissionCallBack(AppManager.instance().currentActivity() as Activity, object : CheckMyPermissionUtils.IsPermissionCallBack {
                    override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
                        if (isAll) {
                            downLoadFile(downLoadInfo)
                        }
                    }
                }, *Permission.STORAGE)
    }

    private fun commonDownLoadFile(downLoadInfo: DownLoadFileTable, downLoadSubscriber: ProgressDownLoadSubscriber<DownLoadFileTable>) {
        val downloadInterceptor = DownloadInterceptor(downLoadSubscriber)
        val okHttpClientBuilder = OkHttpClient.Builder()
        // Connect and read each time out after 20 seconds.
        okHttpClientBuilder.connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(downloadInterceptor)
        val retrofit = Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(getBasUrl(downLoadInfo.downLoadFilePath ?: "")).build()
        val service = retrofit.create(HttpDownService::class.java!!)!!
        downLoadInfo.service = service
        if (downLoadInfo.isShowLog&&!downLoadInfos.contains(downLoadInfo)) {
            downLoadInfos.add(downLoadInfo)
        }
        // Resumes from readLength: with readLength 1000 the header is "bytes=1000-", asking for
        // byte 1000 to the end.
        service.download("bytes=" + downLoadInfo.readLength + "-", downLoadInfo.downLoadFilePath ?: "")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .retryWhen(RetryWhenNetworkExceptions())
                .onErrorResumeNext { throwable -> Observable.error<ResponseBody>(FactoryException.analysisExcetpion(throwable) as Throwable) }
                .map { responseBody ->
                    writeCaches(responseBody, File(if (TextUtils.isEmpty(downLoadInfo.saveCachePath)) downLoadInfo.savePath else downLoadInfo.saveCachePath), downLoadInfo)
                    downLoadInfo
                }.observeOn(AndroidSchedulers.mainThread()).subscribe(downLoadSubscriber)
    }

    fun stopDownLoad(downLoadInfo: DownLoadFileTable) {
        downLoadInfo.downState = 3//停止
        stopOrPause(downLoadInfo)
    }


    fun delDownLoad(downLoadInfo: DownLoadFileTable): Boolean {
        // The row delete runs on a new thread and is not awaited. Returns true only when a live
        // subscriber existed and was cancelled.
        thread { TransferDb.instance().downLoadFileDao().delete(downLoadInfo) }//操作线程需要加入到子线程
        downLoadInfos.remove(downLoadInfo)
        if (supMap.containsKey(downLoadInfo.downId)) {
            val downLoadSubscriber = supMap[downLoadInfo.downId]
            downLoadSubscriber!!.stopTimer()
            downLoadSubscriber.unsubscribe()
            supMap.remove(downLoadInfo.downId)
            return true
        }
        return false
    }

    fun pauseDownLoad(downLoadInfo: DownLoadFileTable) {
        // State 2 makes stopOrPause call onPause.
        downLoadInfo.downState = 2//暂停
        stopOrPause(downLoadInfo)
    }

    private fun stopOrPause(downLoadInfo: DownLoadFileTable) {
        Log.e("sgl", "downloadManager===onPause")
        // Stopping the timer and unsubscribing cancels the request.
        downLoadInfo.updateTime = System.currentTimeMillis()
        //暂停下载或者停止下载需要从map中移除
        if (supMap.containsKey(downLoadInfo.downId)) {
            val downLoadSubscriber = supMap[downLoadInfo.downId]
            downLoadSubscriber!!.stopTimer()
            downLoadSubscriber.unsubscribe()
            supMap.remove(downLoadInfo.downId)
        }

        //这里需要自己模拟暂停事件
        val listener = downLoadInfo.listener
        // After unsubscribing, the subscriber no longer reports, so pause and stop are signalled
        // here; states other than 2 and 3 notify nothing.
        if (listener != null) {
            if (downLoadInfo.downState == 2)
                listener.onPause()
            else if (downLoadInfo.downState == 3)
                listener.onStop()
        }
        if (downLoadInfo.isShowLog) {
            //数据库保存数据
            thread { TransferDb.instance().downLoadFileDao().saveOrInsert(downLoadInfo) }
        }
    }

    fun stopAllDownLoad() {
        // stopDownLoad never removes from downLoadInfos, so every entry is stopped and the list
        // keeps them all.
        for (downloadFileTable in downLoadInfos) {//将所有的进度条全部设置成停止状态
            stopDownLoad(downloadFileTable)
        }
    }

    fun pauseAllDownLoad() {
        for (downloadFileTable in downLoadInfos) {
            pauseDownLoad(downloadFileTable)
        }
        // Emptied only after each entry has been paused and saved.
        downLoadInfos.clear()
    }

    fun remove(info: DownLoadFileTable) {
        // Drops tracking only: unlike delDownLoad it neither stops the timer nor unsubscribes, and
        // the database row stays.
        supMap.remove(info.downId)
        downLoadInfos.remove(info)
    }

    private fun writeCaches(responseBody: ResponseBody, file: File, downLoadFileTable: DownLoadFileTable) {
        // Missing parent directories are made first so RandomAccessFile can create the file.
        if (!file.parentFile.exists()) file.parentFile.mkdirs()
        val `is` = responseBody.byteStream()
        try {
            // Writes the body from readLength on, however long it is (a chunked answer has no
            // length), so it follows the bytes already in the file.
            RandomAccessFile(file, "rw").use { raf -> raf.seek(downLoadFileTable.readLength)
                val bytes = ByteArray(1024 * 4)
                var len=0
                // The lambda reads into bytes and yields the count, since assignment is not an
                // expression in Kotlin; the loop ends when read returns -1 at end of stream.
                while ( { len = `is`!!.read(bytes);len }()!= -1) {
                    raf.write(bytes, 0, len)
                }
            }
        } catch (e: IOException) {
            // The IOException is rethrown as HttpTimeException with code 65817, so it travels down
            // the Rx chain to the subscriber's error path; the body is closed either way.
            e.printStackTrace()
            //写缓存出错
            throw HttpTimeException(65817, e.message)
        } finally {
            responseBody.close()
        }

    }

    fun getDownLoadInfoList(): MutableList<DownLoadFileTable> {
        // Returns the live list, not a copy, so a caller's changes alter what the manager tracks.
        return downLoadInfos
    }

    fun clearDownloadList() {
        downLoadInfos.clear()
    }

    private fun getBasUrl(url: String): String {
        var head = ""
        var index = url.indexOf("://")
        var lastUrl = url

        if (index != -1) {
            head = url.substring(0, index + 3)
            lastUrl = url.substring(index + 3)
        }
        index = lastUrl.indexOf('/')
        if (index != -1) {
            lastUrl = lastUrl.substring(0, index + 1)
        }
        return head + lastUrl
    }
}
