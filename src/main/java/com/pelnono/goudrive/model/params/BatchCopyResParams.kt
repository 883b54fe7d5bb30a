/*
 * Gson-exposed fields naming an owner, a space, a target path and parent resource, and the list of
 * resources to copy.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose
import com.pelnono.goudrive.model.params.bean.ResourcesBean

class BatchCopyResParams {


    @Expose
    var ownerId: Long = 0

    @Expose
    var spaceId //空间ID
            : String? = null

    @Expose
    var toPath: String? = null

    @Expose
    var toRid //目标父资源ID
            : String? = null

    @Expose
    var resources: List<ResourcesBean> = ArrayList()

}
