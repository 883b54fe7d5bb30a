/*
 * Plain holder of one reward row: invitee name, time and text.
 */
package com.pelnono.goudrive.model

/**
 * 邀请奖励记录
 */
class RewardModel {
    var inviteeName: String? = null
    var dateline: Long = 0
    var content: String? = null
}
