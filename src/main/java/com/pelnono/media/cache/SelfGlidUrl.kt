/*
 * A GlideUrl whose cache key is the current user's id, a dash, then the usual key.
 */
package com.pelnono.media.cache

import com.bumptech.glide.load.model.GlideUrl
import com.pelnono.base.App

class SelfGlidUrl : GlideUrl {

    constructor(url: String?) : super(url)

    override fun getCacheKey(): String {
        return App.instance.getUserInfo.id.toString() + "-" + super.getCacheKey()
    }
}
