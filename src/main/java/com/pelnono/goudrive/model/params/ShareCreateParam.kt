/*
 * Gson body for creating a share: the target resource, a title, the ShareResBean items, the owner
 * and user name, an expiry and an optional password.
 */
package com.pelnono.goudrive.model.params

import com.google.gson.annotations.Expose
import com.pelnono.goudrive.model.params.bean.ShareResBean

/**
 * 创建分享参数；endtime 为 0 表示永久有效，password 为 DES 加密后的提取码
 */
class ShareCreateParam {
    @Expose
    var resourceId: String? = null
    @Expose
    var title: String? = null
    /**
     * This starts as an empty list, never null, so items can be added without a null check.
     */
    @Expose
    var resources: ArrayList<ShareResBean> = ArrayList()
    @Expose
    var ownerId: Long = 0
    @Expose
    var userName: String? = null
    @Expose
    var endtime: Long = 0
    @Expose
    var password: String? = null
}
