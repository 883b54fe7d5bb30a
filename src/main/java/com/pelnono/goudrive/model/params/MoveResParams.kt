package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

/**
 * Gson uses field names as keys, so renaming IsSpaceMoving changes the sent key. Primitive fields
 * are always sent, as 0 or false when unset.
 */
class MoveResParams {


    /**
     * IsSpaceMoving : false
     * destinationRId : string
     * destinationSpaceId : string
     * filesCount : 0
     * folderCount : 0
     * isDir : false
     * ownerId : 0
     * rid : string
     * size : 0
     * sourceRid : string
     * sourceSpaceId : string
     * title : string
     */
    @Expose
    var IsSpaceMoving = false

    @Expose
    var destinationRId //目标记录ID
            : String? = null

    @Expose
    var destinationSpaceId //目标空间ID
            : String? = null

    @Expose
    var filesCount = 0L

    @Expose
    var folderCount = 0L

    @Expose
    var isDir = false

    @Expose
    var ownerId: Long = 0

    @Expose
    var rid //记录ID
            : String? = null

    @Expose
    var size = 0L

    @Expose
    var sourceRid //源记录ID
            : String? = null

    @Expose
    var sourceSpaceId //源空间ID
            : String? = null

    @Expose
    var title //资源名称
            : String? = null


}
