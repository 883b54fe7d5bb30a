/*
 * Gson request bean describing one resource by rid, new name, directory flag and path.
 */
package com.pelnono.goudrive.model.params.bean

import com.google.gson.annotations.Expose

class MovingDatasBean {

    @Expose
    var rid: String? = null

    @Expose
    var reName: String? = null

    @Expose
    var isDir: Boolean = false

    @Expose
    var path: String? = null
}
