package com.pelnono.componet_transfer.down.exception

/**
 * 下载过程中的错误，code 65817 表示写缓存出错
 */
class HttpTimeException(val code: Int, message: String?) : RuntimeException(message)
