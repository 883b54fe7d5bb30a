/*
 * An OkHttp interceptor that swaps each response body for a wrapper that counts bytes as the
 * caller reads them and reports each read to the listener. The counting sits in a ForwardingSource
 * created once for each body, so progress moves only as fast as the body is consumed.
 */
package com.pelnono.componet_transfer.down.listener

import com.pelnono.componet_transfer.listener.DownloadProgressListener
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

/**
 * 下载进度拦截器：读取响应体时回调 update(已读, 总长, 本次读到的字节数)，读完时本次字节数为 -1
 */
class DownloadInterceptor(private val listener: DownloadProgressListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A response without a body is returned as it is.
        val body = response.body() ?: return response
        return response.newBuilder().body(ProgressResponseBody(body, listener)).build()
    }

    private class ProgressResponseBody(
        private val body: ResponseBody,
        private val listener: DownloadProgressListener
    ) : ResponseBody() {
        /**
         * Cached so that repeated source() calls share one counting stream instead of each
         * starting a total from zero.
         */
        private var source: BufferedSource? = null

        override fun contentType(): MediaType? = body.contentType()

        /**
         * This may be -1 when the length is unknown, and that -1 is then passed to the listener as
         * the total.
         */
        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource {
            if (source == null) {
                source = Okio.buffer(progress(body.source()))
            }
            return source!!
        }

        private fun progress(source: Source): Source {
            return object : ForwardingSource(source) {
                var totalBytesRead = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // The end of the stream returns -1, which is not added to the total. A
                    // 16384-byte body read in two 8192-byte reads reports (8192, 16384, 8192),
                    // (16384, 16384, 8192) and then (16384, 16384, -1).
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    listener.update(totalBytesRead, body.contentLength(), bytesRead)
                    return bytesRead
                }
            }
        }
    }
}
