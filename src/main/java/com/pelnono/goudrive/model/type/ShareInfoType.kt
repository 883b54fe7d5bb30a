/*
 * Holds the Int outcome codes for fetching share info, from undefined through expiry, limits,
 * password and permission.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/**
 * 获取分享信息的情况的：
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ShareInfoType {
    companion object {
        const val UNDEFINED = 0//初始值，未定义
        const val EXPIRED = 1 //已过期,定时分享中的
        const val TIME_OVER = 2 //次数超限,定时分享中的
        const val PASSWORD = 3 //需要验证密码
        const val PASSWORD_REQUIRED = 4 //需要验证密码的
        const val NO_ALLOW = 5 //这个账号没有获取此分享的权限
        /**
         * ERROR is negative, so it stays apart from the outcome codes 0 to 5.
         */
        const val ERROR = -1 //其它错误
    }
}
