/*
 * Both exposed bounds start at 0 until they are assigned.
 */
package com.pelnono.goudrive.model

import com.google.gson.annotations.Expose

/**
 * 漫游时间段（毫秒）；endTime 为 0 表示尚未同步
 */
class RoamingTime {
    @Expose
    var startTime: Long = 0
    @Expose
    var endTime: Long = 0
}
