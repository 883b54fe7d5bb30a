/*
 * A single shared Glide Key whose toString gives the current user's id and which adds nothing to
 * the disk cache key.
 */
package com.pelnono.media.cache

import com.bumptech.glide.load.Key
import com.pelnono.base.App
import java.security.MessageDigest

class MySignature private constructor() : Key {

    override fun toString(): String {
        return App.instance.getUserInfo.id.toString()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // 不向磁盘缓存key写入任何内容
    }

    companion object {

        /**
         * 单例
         */
        private val EMPTY_KEY = MySignature()

        /**
         * Every call returns the same instance.
         */
        fun obtain(): MySignature {
            return EMPTY_KEY
        }
    }
}
