package com.pelnono.user.event

/**
 * 用户更新时发的通知
 */
class UserUpdateEvent(val userId: Long)
