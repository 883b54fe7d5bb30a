/*
 * Gson request body for one resource, with every field marked @Expose; the strings default to
 * null, the numbers to 0 and isDir to false.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose

/**
 * 新建/更新资源参数；新资源默认可分享、可下载
 */
class ResParams {
    @Expose
    var rid: String? = null
    @Expose
    var parentRid: String? = null
    @Expose
    var spaceId: String? = null
    @Expose
    var name: String? = null
    @Expose
    var icon: String? = null
    @Expose
    var mime: String? = null
    @Expose
    var md5: String? = null
    @Expose
    var hashId: String? = null
    @Expose
    var auditResult: String? = null
    @Expose
    var remark: String? = null
    @Expose
    var location: String? = null
    @Expose
    var type: Int = 0
    @Expose
    var mimeType: Int = 0
    @Expose
    var ownerId: Long = 0
    @Expose
    var size: Long = 0
    @Expose
    var isDir: Boolean = false
    /**
     * canShared and canDownload start as true, so a caller has to set them to false to restrict a
     * new resource.
     */
    @Expose
    var canShared: Boolean = true
    @Expose
    var canDownload: Boolean = true
}
