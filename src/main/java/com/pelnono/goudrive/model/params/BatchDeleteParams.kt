/*
 * Gson-exposed fields naming an owner, a space and the resources to delete; the list starts empty.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose
import com.pelnono.goudrive.model.params.bean.ResourcesBean

class BatchDeleteParams {

    @Expose
    var ownerId: Long = 0

    @Expose
    var spaceId  //空间ID
            : String? = null

    @Expose
    var resources: List<ResourcesBean> = ArrayList()

}
