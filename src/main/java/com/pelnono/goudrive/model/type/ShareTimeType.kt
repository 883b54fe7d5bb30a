/*
 * Holds the Int codes for how long a timed share lasts: a relative range, always, or a custom
 * time.
 */
package com.pelnono.goudrive.model.type

import kotlin.annotation.AnnotationRetention

/** 定时间分享的时间类型 */
@Retention(AnnotationRetention.SOURCE)
annotation class ShareTimeType {
    companion object {
        const val TIME_WEEK = 0//定义时间范围，如：自设置起后的的一个月
        const val TIME_ALWAYS = 1//一直分享
        const val TIME_CUSTOM = 2//定义分享的时间
    }
}
