/*
 * Room entity for the download table, one row per download keyed by downId, and also Serializable.
 * Equality and hashing use downId only, so two instances with the same id match in sets and maps
 * whatever their other fields hold.
 */
package com.pelnono.componet_transfer.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.pelnono.componet_transfer.down.service.HttpDownService
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener

import java.io.Serializable

@Entity(tableName = "download")
class DownLoadFileTable : Serializable {
    /**
     * 下载唯一id
     */
    @PrimaryKey
    var downId: Long = 0

    var hashId: String? = null
    var savePath: String? = null
    var downLoadFilePath: String? = null
    var fileName: String? = null
    var saveCachePath: String? = null
    var downLoadPathSuffix: String? = null
    var service: HttpDownService? = null
    var listener: HttpDownOnNextListener? = null

    /**
     * 存储空间类型
     */
    var spaceType: Int = 0

    /**
     * 文件类型
     */
    var mimeType: Int = 0
    var mime: String? = null
    /**
     * Status code that DownLoadFileDao filters and rewrites; queryAll leaves out 5, 6 and 7.
     */
    var downState: Int = 0
    var fileSize: Long = 0
    var readLength: Long = 0

    /**
     * 添加的时间
     */
    var addTime: Long = 0

    /**
     * 更新的时间
     */
    var updateTime: Long = 0

    /**
     * 是否显示日志
     */
    var isShowLog = false
    var isShowDownSpeed = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as DownLoadFileTable
        return this.downId == other.downId
    }

    override fun hashCode(): Int {
        return downId.hashCode()
    }
}
