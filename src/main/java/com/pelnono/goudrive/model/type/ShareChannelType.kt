/*
 * Holds the Int codes that say whether a share is made as a link (1) or as a QR code (2).
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * 分享渠道类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ShareChannelType {
    companion object {
        const val LINK = 1//连接模式的分享
        const val QR = 2//二维码模式的分享
    }
}
