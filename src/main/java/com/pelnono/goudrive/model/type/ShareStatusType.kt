/*
 * Holds the Int codes for a share's expiry and file-existence state, kept apart from access
 * permission.
 */
package com.pelnono.goudrive.model.type

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

/**
 * 分享数据的状态，用于设置是否过期及分享文件是否删除，注意：是否过期，与是否允许访问都不是同一个概念
 */
@Retention(RetentionPolicy.SOURCE)
annotation class ShareStatusType {
    companion object {
        const val NORAML = 0 //正常
        /**
         * Every state other than NORAML is negative, and NORAML is 0.
         */
        const val EXPIRED = -1 //过期
        const val TIMES_OVER = -3 //次数超过了预设
        const val NO_EXIST = -4 //数据的原始文件不存在
    }
}
