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
            // Callers must assign an ArrayList; any other List implementation throws
            // ClassCastException here.
            field = value as ArrayList<ResourceTable>
        }
}
