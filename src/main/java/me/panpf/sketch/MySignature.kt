/*
 * A Glide cache key that adds nothing to the disk cache key digest and is handed out as one shared
 * instance; its text form is the current user's id.
 */
package me.panpf.sketch

import com.bumptech.glide.load.Key
import com.pelnono.base.App
import java.security.MessageDigest

class MySignature private constructor() : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        //不向缓存键写入任何内容
    }

    override fun toString(): String {
        return App.instance.getUserInfo.id.toString()
    }

    companion object {
        private val EMPTY_KEY = MySignature()
        @JvmStatic
        fun obtain(): MySignature {
            return EMPTY_KEY
        }
    }
}
