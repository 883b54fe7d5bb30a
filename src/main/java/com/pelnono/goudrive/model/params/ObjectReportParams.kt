package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

/**
 * actual and expect are Int and go out as 0 when unset; the other fields are nullable strings.
 */
class ObjectReportParams {


    /**
     * actual : 0
     * app : string
     * expect : 0
     * image : string
     * imageType : string
     * name : string
     * points : string
     * user : string
     */
    @Expose
    var actual = 0

    @Expose
    var app: String? = null

    @Expose
    var expect = 0

    @Expose
    var image: String? = null

    @Expose
    var imageType: String? = null

    @Expose
    var name: String? = null

    @Expose
    var points: String? = null

    @Expose
    var user: String? = null

}
