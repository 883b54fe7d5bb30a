/*
 * Gson-exposed fields describing a move of the listed resources from a source space to a
 * destination space and record.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose
import com.pelnono.goudrive.model.params.bean.ResourcesBean

class BatchResMoveParams {

    @Expose
    var destinationRId // 目标记录ID
            : String? = null

    @Expose
    var destinationSpaceId //目标空间ID
            : String? = null

    /**
     * Both counts start at zero and are set by the caller; nothing here derives them from
     * resources.
     */
    @Expose
    var filesCount = 0L

    @Expose
    var folderCount = 0L

    @Expose
    var isSpaceMoving =  false

    @Expose
    var ownerId: Long = 0

    @Expose
    var sourceSpaceId //源空间ID
            : String? = null

    @Expose
    var resources:List<ResourcesBean>  = ArrayList()


}
