/*
 * Room entity for the upload table, one row per upload keyed by uploadId, and also Serializable.
 * UploadFileDao selects, updates and deletes rows by uploadState and orders them by addTime.
 * equals and hashCode look only at uploadId, and toString prints every field except uploadPath and
 * platform.
 */
package com.pelnono.componet_transfer.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "upload")
class UploadFileTable : Serializable {
    /**
     * 上传id
     */
    @PrimaryKey
    var uploadId: Long = 0

    /**
     * 上传用户id
     */
    var ownerId: Long = 0

    /**
     * 上传到存储空间id
     */
    var spaceId: String? = null
    var filePath: String? = null
    var fileName: String? = null
    var fileMime: String? = null

    /**
     * 文件类型
     */
    var mimeType: Int = 0

    /**
     * 文件总大小
     */
    var fileSize: Long = 0

    /**
     * 已经上传的文件的大小
     */
    var uploadSize: Long = 0

    /**
     * 上传到存储空间的虚拟路径
     */
    var folderId: String? = null
    /**
     * State code that UploadFileDao matches on; queryAll skips 2, 3 and 4, and updateUploadState
     * moves all rows from one code to another.
     */
    var uploadState: Int = 0

    /**
     * 添加的时间
     */
    var addTime: Long = 0

    /**
     * 更新的时间
     */
    var updateTime: Long = 0
    var httpPath: String? = null

    /**
     * 文件校验码
     */
    var md5: String? = null

    /**
     * 审核结果，默认 "-1"
     */
    var auditResult = "-1"


    /**
     * 文件hashId
     */
    var hashId: String? = null

    var uploadPath: String? = null

    /**
     * 平台
     */
    var platform: String? = null
    /**
     * String values are wrapped in single quotes, and nulls print as null.
     */
    override fun toString(): String {
        return "UploadFileTable{" +
                "uploadId=" + uploadId +
                ", ownerId=" + ownerId +
                ", spaceId='" + spaceId + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileMime='" + fileMime + '\'' +
                ", mimeType=" + mimeType +
                ", fileSize=" + fileSize +
                ", uploadSize=" + uploadSize +
                ", folderId='" + folderId + '\'' +
                ", uploadState=" + uploadState +
                ", addTime=" + addTime +
                ", updateTime=" + updateTime +
                ", httpPath='" + httpPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", auditResult='" + auditResult + '\'' +
                ", hashId='" + hashId + '\'' +
                '}'
    }

    /**
     * Rows with the same uploadId are equal even when their state or progress differ; hashCode
     * uses the same id to stay consistent with this.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as UploadFileTable
        return uploadId == that.uploadId
    }

    override fun hashCode(): Int {
        return uploadId.hashCode()
    }

}
