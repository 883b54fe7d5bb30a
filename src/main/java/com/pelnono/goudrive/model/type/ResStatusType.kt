/*
 * Holds the Int status codes for a file: 0 is normal, 1 is invalid and 2 is deleted.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * 文件状态
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ResStatusType {
    companion object {
        const val DELETE = 2 //已删除
        const val NORMAL = 0 //正常
        const val INVALID = 1 //失效
    }
}
