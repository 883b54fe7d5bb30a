package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

/**
 * isTop defaults to false, so a request that never sets it sends false.
 */
class TopSettingParams {

    /**
     * isTop : true
     * ownerId : 0
     * parentRid : string
     * rid : string
     * spaceId : string
     */
    @Expose
    var isTop = false

    @Expose
    var ownerId: Long = 0

    @Expose
    var parentRid //父资源ID
            : String? = null

    @Expose
    var rid //资源ID
            : String? = null

    @Expose
    var spaceId //空间ID
            : String? = null


}
