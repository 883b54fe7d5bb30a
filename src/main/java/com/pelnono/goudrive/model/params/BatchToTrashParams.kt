/*
 * Gson-exposed fields naming an owner and the trash entries; the list starts empty.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose
import com.pelnono.goudrive.model.params.bean.TrashesBean

class BatchToTrashParams {

    @Expose
    var ownerId: Long = 0

    @Expose
    var trashes:List<TrashesBean>  = ArrayList()

}
