/*
 * Formats epoch milliseconds and durations, and finds the last millisecond of a day. voiceTime
 * does not pad seconds, so 60 gives 1'0". Each Date or SimpleDateFormat function has a receiver
 * form that forwards to it.
 */
package com.pelnono.base.extensions

import com.pelnono.base.utils.TimeUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 时间格式化工具
 */
fun getFormatTime(simpleDateFormat: SimpleDateFormat, date: Long): String = simpleDateFormat.format(Date(date))

@JvmName("getFormatTimeOf")
fun SimpleDateFormat.getFormatTime(time: Long): String = getFormatTime(this, time)

fun Long.chatMsgTimeFormat(): String = TimeUtil.instance.chatMsgTimeFormat(this)

/**
 * 语音时长（秒），例如 12 -> 12"，75 -> 1'15"
 */
fun Long.voiceTime(): String = if (this < 60) "$this\"" else "${this / 60}'${this % 60}\""

/**
 * 当天 23:59:59.999 的时间戳
 */
fun getDayEndTime(date: Date): Long {
    // Calendar.getInstance uses the default time zone, so the day end is local time. Any moment of
    // a date maps to that date's 23:59:59.999.
    val calendar = Calendar.getInstance()
    calendar.time = date
    calendar.set(Calendar.HOUR_OF_DAY, 23)
    calendar.set(Calendar.MINUTE, 59)
    calendar.set(Calendar.SECOND, 59)
    calendar.set(Calendar.MILLISECOND, 999)
    return calendar.timeInMillis
}

@JvmName("getDayEndTimeOf")
fun Date.getDayEndTime(): Long = getDayEndTime(this)
