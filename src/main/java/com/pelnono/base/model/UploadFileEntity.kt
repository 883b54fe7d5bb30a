/*
 * Plain mutable holder: id and name stay null and size stays 0 until they are filled.
 */
package com.pelnono.base.model

/**
 * 上传结果：服务器上的文件 id、文件名与大小
 */
class UploadFileEntity {
    var id: String? = null
    var name: String? = null
    var size: Long = 0
}
