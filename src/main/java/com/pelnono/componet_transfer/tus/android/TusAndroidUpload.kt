/*
 * Builds a tus upload from a FileEntity: its size, input stream, a fingerprint used for resuming,
 * and filename and md5 metadata.
 */
package com.pelnono.componet_transfer.tus.android

import com.pelnono.componet_transfer.model.FileEntity
import io.tus.java.client.TusUpload
import java.io.File
import java.io.FileInputStream

/**
 * 由 FileEntity 生成的 TUS 上传：文件流、大小、指纹（路径+大小+md5）和文件名元数据
 */
class TusAndroidUpload(fileEntity: FileEntity) : TusUpload() {
    init {
        val file = File(fileEntity.filePath ?: "")
        // A fileSize of 0 or less falls back to the file's length on disk.
        size = if (fileEntity.fileSize > 0) fileEntity.fileSize else file.length()
        // Construction throws FileNotFoundException when the file cannot be opened, including when
        // filePath is null and becomes an empty path.
        inputStream = FileInputStream(file)
        // The same path, size and md5 give the same fingerprint; a null md5 appears as "null".
        fingerprint = "${file.absolutePath}-$size-${fileEntity.md5}"
        val meta = HashMap<String, String>()
        meta["filename"] = fileEntity.fileName ?: file.name
        fileEntity.md5?.let { meta["md5"] = it }
        metadata = meta
    }
}
