/*
 * Serializable bundle of a share, its resources, batch and shareInfo.
 */
package com.pelnono.goudrive.model

import com.pelnono.goudrive.db.table.ResourceTable

import java.io.Serializable

class ShareDetailModel:Serializable {
    var shared:GouDriveShareModel?= null

    /**
     * Reads as a fresh empty list when unset, while the field itself stays null.
     */
    var resources:List<ResourceTable>?= null
        get() = field ?: ArrayList()

    var batch:Int = 0

    var shareInfo:Int = 0
}
