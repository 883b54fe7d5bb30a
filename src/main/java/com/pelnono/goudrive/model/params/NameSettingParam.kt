package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

/**
 * ownerId defaults to 0 and is always sent; the string fields stay null until set.
 */
class NameSettingParam {

    /**
     * name : string
     * ownerId : 10086
     * parentRid : string
     * rid : string
     * spaceId : string
     */
    @Expose
    var name: String? = null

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
