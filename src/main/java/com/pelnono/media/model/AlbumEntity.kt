/*
 * Serializable media record holding a file's source, thumbnail and crop paths, its type code, MIME
 * type, size, duration, dimensions, remark and selection, sender and compression flags. It can be
 * built empty and filled through its mutable properties, or built with its core fields in one
 * call. The two path strings default to empty, while the crop path, MIME type and remark default
 * to null.
 */
package com.pelnono.media.model

import com.pelnono.base.adapter.BaseItem

import java.io.Serializable

class AlbumEntity : BaseItem, Serializable {

    /**
     * 源文件
     */
    var sourcePath = ""

    /**
     * 缩略图
     */
    var thumbPath = ""

    /**
     * 裁剪地址
     */
    var cutPath: String? = null

    /**
     * 类型
     */
    var albumType: Int = 0

    /**
     * 媒体类型
     */
    var mimeType: String? = null

    /**
     * Check
     */
    var isCheck: Boolean = false

    /**
     * IsMySend
     */
    var isMySend: Boolean = false

    /**
     * 是否压缩
     */
    var isComPress: Boolean = false

    /**
     * size
     */
    var size: Long = 0

    /**
     * 时间
     */
    var duration: Long = 0

    var width: Int = 0
    var height: Int = 0

    /**
     * remark
     */
    var remark: String? = null

    constructor()
    /**
     * Sets only the seven core media fields; thumbPath, cutPath, remark and every flag keep their
     * defaults.
     */
    constructor(
        sourcePath: String, albumType: Int, mimeType: String?,
        duration: Long, size: Long, width: Int, height: Int
    ) {
        this.sourcePath = sourcePath
        this.albumType = albumType
        this.mimeType = mimeType
        this.duration = duration
        this.size = size
        this.width = width
        this.height = height
    }

    /**
     * Debug text carries the label LocalAlbumEntity and leaves out isMySend and remark.
     */
    override fun toString(): String {
        return "LocalAlbumEntity{" +
                "sourcePath='" + sourcePath + '\'' +
                ", thumbPath='" + thumbPath + '\'' +
                ", cutPath='" + cutPath + '\'' +
                ", albumType=" + albumType +
                ", mimeType='" + mimeType + '\'' +
                ", isCheck=" + isCheck +
                ", isComPress=" + isComPress +
                ", size=" + size +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                '}'
    }
}
