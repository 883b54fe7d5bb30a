package com.pelnono.media.cache

/**
 * 磁盘缓存文件名：key 的 SHA-256 十六进制串，和 Glide 的一样
 */
class SafeKeyGenerator : com.bumptech.glide.load.engine.cache.SafeKeyGenerator()
