package com.pelnono.audit.model.params

import com.google.gson.annotations.Expose

/**
 * 审核参数
 */
class ShuttleReqParam {


    /**
     * 文件大小
     */
    @Expose
    var size = 0L

    /**
     * 文件类型
     */
    @Expose
    var level:String? = null

    /**
     * 文件hash
     */
    @Expose
    var hash:String? = null
}
