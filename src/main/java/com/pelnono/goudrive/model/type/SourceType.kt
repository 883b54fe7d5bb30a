/*
 * Holds the Int codes for where a file came from: direct upload is 0, chat is 1 and tracked upload
 * is 2.
 */
package com.pelnono.goudrive.model.type

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/**
 * 文件来源类型，直接上传的为0，消息转发获取的为1，趋势跟踪为2
 */
@Retention(RetentionPolicy.SOURCE)
annotation class SourceType {
    companion object {
        const val GOU_DRIVE = 0//上传
        const val CHAT = 1//转发到聊天，或聊天中的自动上传
        const val TREND = 2//跟踪上传
    }
}
