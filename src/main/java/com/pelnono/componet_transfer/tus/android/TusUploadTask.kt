/*
 * Runs one file's tus upload on a new thread, sending 256 KiB chunks until the file is done or a
 * volatile pause or cancel flag, set from other threads, is seen between chunks. Progress goes to
 * the main thread. The exit path sets uploadState to 5 with onComplete, 2 with onPause, 3 with
 * onStop or 4 with onError, and only completion or failure reach callback.
 */
package com.pelnono.componet_transfer.tus.android

import android.os.Handler
import android.os.Looper
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import kotlin.concurrent.thread

/**
 * 一个文件的 TUS 上传任务：在子线程里分块上传，进度、暂停、完成和错误回调到 fileEntity.httpDownOnNextListener（主线程），
 * 完成后 callback.onSuccess 返回服务器文件 id（上传地址的最后一段）
 */
class TusUploadTask(
    private val fileEntity: FileEntity,
    private val client: MyTusclient,
    private val upload: TusAndroidUpload,
    private val callback: CommonCallback<UploadFileEntity>
) {
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var isPaused = false

    @Volatile
    private var isCancelled = false

    fun startUpload() {
        isPaused = false
        isCancelled = false
        fileEntity.uploadState = 1
        post { onStart() }
        thread {
            try {
                val uploader = client.resumeOrCreateUpload(upload)
                // 256 * 1024 = 262144 bytes per chunk.
                uploader.chunkSize = 256 * 1024
                var lastTime = System.currentTimeMillis()
                var lastOffset = uploader.offset
                var speed = ""
                // The flags are checked before each chunk, so a chunk already in flight still
                // finishes; uploadChunk returns -1 once every byte is sent.
                while (!isPaused && !isCancelled && uploader.uploadChunk() > -1) {
                    val offset = uploader.offset
                    fileEntity.uploadLength = offset
                    val now = System.currentTimeMillis()
                    // The speed is refreshed at most once a second; 1048576 bytes over 2000 ms
                    // gives 1048576 * 1000 / 2000 / 1024 = 512, so "512 KB/s". Before the first
                    // second the text stays empty.
                    if (now - lastTime >= 1000) {
                        speed = ((offset - lastOffset) * 1000 / (now - lastTime) / 1024).toString() + " KB/s"
                        lastTime = now
                        lastOffset = offset
                    }
                    // speed is a var that the lambda would read later on the main thread, so
                    // copying it fixes the value for this update.
                    val s = speed
                    post { updateProgress(offset, upload.size, s) }
                }
                uploader.finish()
                // Cancel wins when both flags are set.
                when {
                    isCancelled -> {
                        fileEntity.uploadState = 3
                        post { onStop() }
                    }
                    isPaused -> {
                        fileEntity.uploadState = 2
                        post { onPause() }
                    }
                    else -> {
                        fileEntity.uploadState = 5
                        val result = UploadFileEntity()
                        // The id is the last segment of the URL path, ignoring a trailing slash:
                        // "/files/abc/" gives "abc".
                        result.id = uploader.uploadURL.path.trimEnd('/').substringAfterLast('/')
                        result.name = fileEntity.fileName
                        result.size = fileEntity.fileSize
                        post { onComplete() }
                        // Posted directly rather than through post, so it runs even when no
                        // progress listener is set.
                        handler.post { callback.onSuccess(result, "") }
                    }
                }
            } catch (e: Exception) {
                fileEntity.uploadState = 4
                post { onError(e) }
                handler.post { callback.onError(e.message) }
            }
        }
    }

    /**
     * Takes effect after the current chunk; startUpload clears the flag, so a paused task can be
     * started again.
     */
    fun pauseUpload() {
        isPaused = true
    }

    fun cancelUpload() {
        isCancelled = true
    }

    private fun post(action: com.pelnono.componet_transfer.listener.HttpDownOnNextListener.() -> Unit) {
        // With no listener the action is dropped; otherwise it runs on the main thread with the
        // listener as its receiver.
        val listener = fileEntity.httpDownOnNextListener ?: return
        handler.post { listener.action() }
    }
}
