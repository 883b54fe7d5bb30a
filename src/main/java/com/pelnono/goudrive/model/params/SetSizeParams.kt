/*
 * Gson-exposed fields naming a resource by rid, parent and space, with the owner, a size and a
 * remark.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

class SetSizeParams {


    @Expose
    var ownerId: Long = 0

    @Expose
    var parentRid  //父资源ID
            : String? = null

    @Expose
    var remark: String? = null

    @Expose
    var rid  //资源ID
            : String? = null

    @Expose
    var size: Long = 0

    @Expose
    var spaceId //空间ID
            : String? = null

}
