package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

/**
 * recycleId and rid are both carried; either one left null is omitted under Gson's default
 * settings.
 */
class TrashDeleteParams {

    /**
     * recycleId	string
     * ID
     * isDir	boolean
     * 是否是文件夹
     * ownerId	long
     * rid	string
     * 资源ID
     * spaceId
     */
    @Expose
    var isDir = false

    @Expose
    var ownerId: Long = 0

    @Expose
    var spaceId //空间ID
            : String? = null

    @Expose
    var recycleId: String? = null

    @Expose
    var rid: String? = null

}
