/*
 * Holds the Int codes for the space a file lives in: private is 0, temporary share is 1 and the
 * chat account master space is 2.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * 文件空间类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SpaceType {
    companion object {
        const val PRIVATE = 0 //私有空间
        const val TEMP = 1 //临时分享空间
        const val MASTER = 2 //聊天账号空间(主空间)
    }
}
