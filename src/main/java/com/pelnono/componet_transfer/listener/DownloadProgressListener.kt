/*
 * Receives download progress as read, count and bytesRead values.
 */
package com.pelnono.componet_transfer.listener

 interface DownloadProgressListener {
    fun update(read: Long, count: Long, bytesRead: Long)
}
