/*
 * Gson request body with drive id, token and owner; movingData defaults to null.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

/**
 * 进入/创建私密空间（可同时移入一个资源）
 */
class HideToPrivateSpaceParams {
    @Expose
    var gdId: String? = null
    @Expose
    var accessToken: String? = null
    @Expose
    var ownerId: Long = 0
    @Expose
    var movingData: MoveResParams? = null
}
