/*
 * Member record holding a resource, account details, a type and a list of RoamingTime entries.
 */
package com.pelnono.goudrive.model.roaming

import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.RoamingTime

class ChatMemberModel {

    var id = 0L
    lateinit var resourceModel: ResourceTable

    var isAuth = false
    var accountId = 0L
    var type = 0
    var createTime = 0L
    var roamingTime = arrayListOf<RoamingTime>()

    /**
     * 拿到第一个游玩开始的时间，没有游玩记录时取创建的时间
     */
    fun getFirstRoamingStartTime(): Long {
        return if (roamingTime.isNotEmpty()) roamingTime[0].startTime else createTime
    }

    /**
     * Throws NoSuchElementException when roamingTime is empty, unlike getFirstRoamingStartTime, so
     * check the list first.
     */
    fun getLastRoamingTime(): RoamingTime {
        return roamingTime.last()
    }
}
