/*
 * Serializable Gson bean naming one shared resource and whether it is a directory.
 */
package com.pelnono.goudrive.model.params.bean

import com.google.gson.annotations.Expose

import java.io.Serializable

class ShareResBean : Serializable {

    @Expose
    var resourceId: String? = null

    @Expose
    var isDir = false
}
