/*
 * Gson-exposed fields carrying an access token, gdId, owner, source space and the entries to move;
 * movingDatas is nullable but starts empty.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose
import com.pelnono.goudrive.model.params.bean.MovingDatasBean

class BatchHideToPrivateSpaceParams {


    @Expose
    var accessToken: String? = null

    @Expose
    var gdId: String? = null

    @Expose
    var ownerId: Long = 0

    @Expose
    var sourceSpaceId  //源空间ID
            : String? = null

    @Expose
    var movingDatas:List<MovingDatasBean>? = ArrayList()


}
