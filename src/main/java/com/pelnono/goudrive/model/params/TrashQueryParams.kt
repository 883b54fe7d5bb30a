/*
 * Gson-exposed owner and space IDs; ownerId starts at zero and spaceId starts null.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

//空间文件回收站
class TrashQueryParams {

    /**
     * ownerId	long
     * spaceId
     */
    @Expose
    var ownerId: Long = 0

    @Expose
    var spaceId: String? = null

}
