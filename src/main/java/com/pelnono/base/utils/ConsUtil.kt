/*
 * Maps a dash-separated date to an entry of the constellation_list array, using parts 1 and 2 as
 * month and day, and returns null when there are fewer than three parts.
 */
package com.pelnono.base.utils

import com.pelnono.base.App
import com.pelnono.base.R

/**
 * 根据日期获取星座
 */
object ConsUtil {

    fun getCons(date: String): String? {
        val constellationArr = App.instance.resources.getStringArray(R.array.constellation_list)
        val constellationEdgeDay = intArrayOf(21, 20, 21, 22, 23, 23, 23, 24, 23, 22, 20, 19)
        val times = date.split("-")
        if (times.size < 3) return null

        var month = times[1].toInt()
        val day = times[2].toInt()
        // 所查询日期在分界日之前，索引-1，否则不变
        var index = month + 9
        index %= 12
        // E.g. month 3 gives index 0; day 25 is not below 21, so 0 stays, while day 10 moves to
        // index 11.
        if (constellationEdgeDay[index] > day) {
            index = month + 8
            index %= 12
        }
        return constellationArr[index]
    }

}
