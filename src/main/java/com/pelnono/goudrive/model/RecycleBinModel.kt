/*
 * Plain holder of one recycle-bin entry: its ids, owner and space, path and size, display fields
 * and the delDateLine deletion time.
 */
package com.pelnono.goudrive.model

/**
 * 回收站条目
 */
class RecycleBinModel {
    var recycleId: String? = null
    var rid: String? = null
    var isDir: Boolean = false
    var ownerId: Long = 0
    var spaceId: String? = null
    var path: String? = null
    var size: Long = 0
    var resourceName: String? = null
    var icon: String? = null
    var mime: String? = null
    var delDateLine: Long = 0
}
