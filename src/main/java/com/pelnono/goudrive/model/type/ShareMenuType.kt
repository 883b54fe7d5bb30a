/*
 * Holds the Int codes, counted from 0, for the share menu: copy link, view QR code, set share time
 * and cancel share.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class ShareMenuType {
    companion object {
        const val COPY_LINK = 0//复制链接
        const val SEE_QR = 1//查看二维码
        const val SET_SHARE_TIME = 2//设置分享时长
        const val CANCEL_SHARE = 3//取消分享
    }
}
