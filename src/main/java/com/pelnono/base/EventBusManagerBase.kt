package com.pelnono.base

/**
 * EventBus 事件
 */
class EventBusManagerBase {
    /** 账号已登出（被踢下线或主动退出） */
    class KickOutEvent
}
