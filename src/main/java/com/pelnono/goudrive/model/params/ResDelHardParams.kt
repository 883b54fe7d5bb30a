package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

class ResDelHardParams {
    

    /**
     * isDir : false
     * ownerId : 0
     * parentRid : string
     * rid : string
     * size : 0
     * spaceId : string
     */
    @Expose
    var isDir = false

    @Expose
    var ownerId: Long = 0

    @Expose
    var parentRid //父资源ID
            : String? = null

    @Expose
    var rid //资源ID
            : String? = null

    /**
     * Long, so it is always serialized, as 0 if never set.
     */
    @Expose
    var size: Long = 0

    @Expose
    var spaceId //空间ID
            : String? = null


}
