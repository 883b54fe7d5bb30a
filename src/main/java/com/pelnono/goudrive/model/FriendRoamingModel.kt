/*
 * Plain holder of one roaming contact: its id, a kind flag and a creation time.
 */
package com.pelnono.goudrive.model

/**
 * 漫游账号下的好友/群；type 0 为好友，其它为群
 */
class FriendRoamingModel {
    var id: Long = 0
    var type: Int = 0
    var createTime: Long = 0
}
