/*
 * Holds the Int codes for folder kinds inside an annotation that is kept only in source, so it
 * adds no runtime check.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * 文件夹类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GouDriveFileType {
    companion object {
        const val SYSTEM = 0//系统文件夹
        const val PERSONAL = 1//个人自建文件夹
        /**
         * The special folders start at 10000, well apart from the ordinary kinds 0 and 1.
         */
        const val SHARE_LOG = 10000//共享日志
        const val RECYCLE_BIN = 10001//回收站
        const val PRIVATE_SPACE_HELP = 10002//私密空间帮助
    }
}
