package com.pelnono.user.event

/**
 * 登录成功时发出的通知
 */
class LoginSuccessEvent
