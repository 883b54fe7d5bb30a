/*
 * Holds the Int direction codes for a transfer: upload is 1 and download is 2.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * 传输状态，如果将再加上正在传输的话，可以是三个状态中 (正在传输+传输失败+传输完成) 1上传，2下载
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TransferState {
    companion object {
        const val UPLOAD = 1
        const val DOWNLOAD = 2
    }
}
