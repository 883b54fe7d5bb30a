package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

/**
 * Same fields as TrashDeleteParams except spaceId; isDir is always sent.
 */
class TrashRecoverParams {

    /**
     *  recycleId	string
     * ID
     * isDir	boolean
     * 是否是文件夹
     * ownerId	long
     * rid	string
     */
    @Expose
    var isDir = false

    @Expose
    var ownerId: Long = 0

    @Expose
    var recycleId: String? = null

    @Expose
    var rid: String? = null


}
