/*
 * Gson bean for one resource entry with title, ids, path and size; the nullable strings stay null
 * until assigned, while size starts at 0L.
 */
package com.pelnono.goudrive.model.params.bean

import com.google.gson.annotations.Expose

class ResourcesBean {

    @Expose
    var title: String? = null

    @Expose
    var rid: String? = null

    @Expose
    var reName: String? = null

    @Expose
    var recycleId: String? = null

    @Expose
    var size = 0L

    @Expose
    var path: String? = null

    @Expose
    var isDir = false
}
