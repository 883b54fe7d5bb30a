/*
 * Holds only the id of a mentioned user, which defaults to 0.
 */
package com.pelnono.goudrive.model.roaming

/**
 * 消息中被 @ 的用户
 */
class AtUserEntity {
    var userId: Long = 0
}
