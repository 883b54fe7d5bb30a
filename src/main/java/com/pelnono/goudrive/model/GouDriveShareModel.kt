/*
 * Serializable share record whose identity is sharedId alone, so equals and hashCode ignore every
 * other field, including the isCheck selection flag.
 */
package com.pelnono.goudrive.model

import com.pelnono.goudrive.model.bean.ViewsRecordsBean
import java.io.Serializable

/**
 * 分享记录；同一分享（sharedId 相同）视为同一条记录
 */
class GouDriveShareModel : Serializable {
    var sharedId: String? = null
    var title: String? = null
    var isDir: Boolean = false
    var password: String? = null
    var signature: String? = null
    var resourceId: String? = null
    var userName: String? = null
    var endtime: Long = 0
    var status: Int = 0
    var dateline: Long = 0
    var views: Long = 0
    var downs: Long = 0
    var viewsRecords: List<ViewsRecordsBean>? = null
    var isCheck: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so an instance of a subclass is never equal to a
        // plain instance.
        if (javaClass != other?.javaClass) return false
        other as GouDriveShareModel
        // Two records whose sharedId are both null count as equal.
        return sharedId == other.sharedId
    }

    override fun hashCode(): Int {
        // A null sharedId hashes to 0, which matches equals treating two null ids as the same.
        return sharedId?.hashCode() ?: 0
    }
}
