/*
 * Combines two Glide keys into one disk cache key: both feed the digest, and equality and hashing
 * use both, so two keys match only when source and signature both match.
 */
package com.pelnono.media.cache

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * Glide 原始数据的磁盘缓存 key：先写 sourceKey 再写 signature，和 Glide 写缓存时一样
 */
class DataCacheKey(private val sourceKey: Key, private val signature: Key) : Key {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest)
        signature.updateDiskCacheKey(messageDigest)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DataCacheKey) return false
        return sourceKey == other.sourceKey && signature == other.signature
    }

    /**
     * Example: hashes 2 and 5 give 31*2+5 = 67.
     */
    override fun hashCode(): Int {
        return 31 * sourceKey.hashCode() + signature.hashCode()
    }

    override fun toString(): String {
        return "DataCacheKey{sourceKey=$sourceKey, signature=$signature}"
    }
}
