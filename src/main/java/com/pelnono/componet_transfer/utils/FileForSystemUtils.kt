/*
 * Turns a local path into a FileEntity for upload, filling in size, time, md5, MIME type and a
 * coarse fileType, and resolves Uris returned by a picker to local files. The private constructor
 * leaves the single companion instance, reached through instance or getInstance, as the only one.
 */
package com.pelnono.componet_transfer.utils

import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.pelnono.base.App
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.componet_transfer.model.FileEntity
import java.io.File
import java.net.URLConnection

/**
 * 系统文件工具：由本地路径生成上传用的 FileEntity，由选择器返回的 Uri 找到本地文件
 */
class FileForSystemUtils private constructor() {

    companion object {
        /**
         * JvmField exposes instance to Java as a static field.
         */
        @JvmField
        val instance = FileForSystemUtils()

        fun getInstance() = instance
    }

    /**
     * 不存在或不是文件时返回 null；fileType：1 音视频，2 图片，3 文档，4 其它
     */
    fun getFileEntity(path: String?): FileEntity? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        // Directories also give null.
        if (!file.isFile) return null
        val mime = getMimeType(file.name)
        return FileEntity().apply {
            fileName = file.name
            fileSize = file.length()
            filePath = file.absolutePath
            fileMime = mime
            fileTime = file.lastModified()
            md5 = file.absolutePath.getFileMD5ToString()
            // The checks run in order, so "video/mp4" gives 1, "application/pdf" gives 3 and
            // "application/zip" gives 4.
            fileType = when {
                mime.startsWith("video") || mime.startsWith("audio") -> 1
                mime.startsWith("image") -> 2
                mime.startsWith("text") || mime.contains("pdf") || mime.contains("document") || mime.contains("msword") -> 3
                else -> 4
            }
        }
    }

    /**
     * file:// 直接取路径，content:// 先查 DATA 列
     */
    fun getFile(uri: Uri): File? {
        if ("file" == uri.scheme) return uri.path?.let { File(it) }
        // A null cursor, an empty result, or a null or empty DATA value all end in null; use
        // closes the cursor either way.
        App.instance.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val path = cursor.getString(0)
                if (!path.isNullOrEmpty()) return File(path)
            }
        }
        return null
    }

    private fun getMimeType(name: String): String {
        // Lower-cased because MimeTypeMap expects lower-case extensions, so "Report.PDF" gives
        // "pdf". When neither lookup knows the name, the result is "application/octet-stream".
        val ext = name.substringAfterLast('.', "").lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
            ?: URLConnection.guessContentTypeFromName(name)
            ?: "application/octet-stream"
    }
}
