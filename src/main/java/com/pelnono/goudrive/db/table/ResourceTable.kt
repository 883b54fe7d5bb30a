/*
 * One Room row per drive file or folder. parentRid and path place the row in a tree, and
 * ResourceDao queries on both. Identity is the rid alone. isCheck is kept only in memory and is
 * never stored.
 */
package com.pelnono.goudrive.db.table

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * 资源
 */
@Entity(
    tableName = "ResourceTable",
    indices = [Index(value = ["parentRid", "rid"])]
)
/**
 * Room builds rows with the empty constructor. The (parentRid, rid) index serves the lookups by
 * parentRid.
 */
open class ResourceTable() : Serializable {

    /**
     * 唯一标识
     */
    @PrimaryKey
    lateinit var rid: String

    /**
     * 拥有者Id
     */
    var ownerId: Long = 0

    /**
     * 父Id
     */
    var parentRid: String? = null

    /**
     * 创建者
     */
    var creator: Long = 0

    /**
     * 文件/文件夹名字
     */
    var name: String? = null

    /**
     * 类型
     */
    var type: Int = 0

    /**
     * mime
     */
    var mime: String? = null

    /**
     * 图片
     */
    var icon: String? = null

    /**
     * 是否是文件夹
     */
    var isDir: Boolean = false

    /**
     * 简介
     */
    var remark: String? = null

    /**
     * 文件大小 byte
     */
    var size: Long = 0

    /**
     * 创建日期
     */
    var createDate: Long = 0

    /**
     * 更新日期
     */
    var updateDate: Long = 0

    /**
     * 状态
     */
    var status: Int = 0

    /**
     * 文件内容
     */
    var content: String? = null

    /**
     * 当前资源在线的路径
     */
    var location: String? = null

    /**
     * 当前资源md5
     */
    var md5: String? = null

    /**
     * 资源路径
     */
    var path: String? = null

    /**
     * 是否支持下载
     */
    var isCanDownload: Boolean = false

    /**
     * 是否支持分享
     */
    var isCanShared: Boolean = false

    /**
     * 是否支持可读
     */
    var isCanRead: Boolean = false

    /**
     * 是否支持可编辑
     */
    var isCanEdit: Boolean = false

    /**
     * 特殊文件夹关联的Id
     */
    var specialFolderRelateId: String? = null

    /**
     * 审核结果
     */
    var auditResult: String? = null

    /**
     * 文件版本
     */
    var verson: String? = null

    /**
     * 空间ID
     */
    var spaceId: String? = null

    /**
     * 权限级别
     */
    var permissionLevel: Int = 0

    /**
     * 是否置顶显示
     */
    var isTop: Boolean = false

    /**
     * 设置置顶的时间戳
     */
    var setTopTime: Long = 0

    /**
     * 来源
     */
    var source: Int = 0

    var mimeType: Int = 0

    var hashId: String? = null

    var code: String? = null

    /**
     * Not stored, so it reads false again whenever the row is loaded from the database.
     */
    @Ignore
    var isCheck: Boolean = false


    /**
     * Leaves rid unset. equals, hashCode and toString read rid, so each of them throws until rid
     * is assigned.
     */
    constructor(name: String?, type: Int, isTop: Boolean) : this() {
        this.name = name
        this.type = type
        this.isTop = isTop
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes. Because the class is open, a subclass instance with the
        // same rid is not equal.
        if (javaClass != other?.javaClass) return false

        other as ResourceTable

        // Only rid counts. Two copies of a row with the same rid but different names or statuses
        // are equal, so a set keeps just one of them.
        return rid == other.rid
    }

    override fun hashCode(): Int {
        // Hashes the same field that equals compares, so equal rows share a hash.
        return rid.hashCode()
    }

    override fun toString(): String {
        // Includes isCheck even though it is never stored.
        return "ResourceTable(rid='$rid', ownerId=$ownerId, parentRid=$parentRid, name=$name, type=$type, mime=$mime, icon=$icon, isDir=$isDir, remark=$remark, size=$size, createDate=$createDate, updateDate=$updateDate, status=$status, content=$content, location=$location, md5=$md5, path=$path, creator=$creator, isCanDownload=$isCanDownload, isCanShared=$isCanShared, isCanRead=$isCanRead, isCanEdit=$isCanEdit, specialFolderRelateId=$specialFolderRelateId, auditResult=$auditResult, verson=$verson, spaceId=$spaceId, permissionLevel=$permissionLevel, isTop=$isTop, setTopTime=$setTopTime, source=$source, mimeType=$mimeType, hashId=$hashId, code=$code, isCheck=$isCheck)"
    }
}
