/*
 * Mutable payload for a drive operation: an integer operateType, one ResourceTable or a list of
 * them, and optional resource, parent and space ids used for moves. Every field starts null, zero
 * or empty.
 */
package com.pelnono.goudrive.event

import com.pelnono.goudrive.db.table.ResourceTable

class GouDriveOperateEvent {
    var operateType = 0
    var gouDriveFileTable: ResourceTable?= null
    var moveResourceId: String?= null
    var moveResParentId: String?= null
    var moveSpaceId: String?= null
    var gouDriveFileTableList: List<ResourceTable> = ArrayList()
        set(value) {
            // Callers may assign any List implementation.
            field = value
        }
}
