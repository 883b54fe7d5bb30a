package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

/**
 * isDir defaults to false and is always sent; null strings are omitted under Gson's default
 * settings.
 */
class MoveToTrashParams {


    /**
     * icon : string
     * isDir : true
     * ownerId : 0
     * parentRid : string
     * path : string
     * resourceName : string
     * rid : string
     * spaceId : string
     */
    @Expose
    var icon: String? = null

    @Expose
    var isDir = false

    @Expose
    var ownerId: Long = 0

    @Expose
    var parentRid: String? = null

    @Expose
    var path: String? = null

    @Expose
    var resourceName: String? = null

    @Expose
    var rid //资源ID
            : String? = null

    @Expose
    var spaceId: String? = null


}
