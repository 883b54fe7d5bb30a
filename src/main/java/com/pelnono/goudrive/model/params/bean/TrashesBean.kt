/*
 * Gson bean for one recycled resource entry, carrying its rid, space, name, icon, parent rid, path
 * and directory flag.
 */
package com.pelnono.goudrive.model.params.bean

import com.google.gson.annotations.Expose

class TrashesBean {

    @Expose
    var rid: String? = null

    @Expose
    var spaceId: String? = null

    @Expose
    var resourceName: String? = null

    @Expose
    var icon: String? = null

    @Expose
    var parentRid: String? = null

    @Expose
    var path: String? = null

    @Expose
    var isDir = false
}
