/*
 * Gson-exposed account fields, all nullable, so any value left unset stays null; the secondary
 * constructor fills only ownerId.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

class GouDriveReqParam {


    @Expose
    var accessToken: String? = null

    @Expose
    var capacity: Long? = null

    @Expose
    var character: Int? = null

    @Expose
    var createDate: Long? = null

    @Expose
    var gdid: String? = null

    @Expose
    var grade: Int? = null

    @Expose
    var lastLoginDate: Long? = null

    @Expose
    var quota: Long? = null

    @Expose
    var status: Int? = null


    @Expose
    var ownerId: Long? = null

    constructor() {}

    /**
     * Runs the empty constructor first and then sets ownerId, so every other field stays null.
     */
    constructor(ownerId: Long) : this() {
        this.ownerId = ownerId
    }
}
