/*
 * Three nullable strings, each marked @Expose, so Gson still writes them when it is set to require
 * that annotation.
 */
package com.pelnono.audit.model.params

import com.google.gson.annotations.Expose

/**
 * 申请后台审核的参数
 */
class ApplyFowWebParam {
    @Expose
    var md5: String? = null

    @Expose
    var location: String? = null

    @Expose
    var clientId: String? = null
}
