/*
 * Holds the Int roaming codes for a chat account share and for its group members; they start at
 * 100.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * 漫游类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class RoamingType {
    companion object {
        const val CHAT_ACCOUNT = 100 //聊天账号分享
        const val CHAT_MEMBER = 101 //聊天账号群成员
    }
}
