/*
 * Generic message envelope: a command, chat type, a payload of type T, an ImRemarkModel
 * attachment, sender and receiver, and timing and group flags. Every field is @Expose, so Gson
 * serializes the whole envelope. turnFromTo swaps the two parties in place.
 */
package com.pelnono.goudrive.model.roaming

import com.google.gson.annotations.Expose

import java.io.Serializable

/**
 * T is erased at runtime, so Gson needs the concrete type, for example through a TypeToken, to
 * build message as a T.
 */
class ImSends<T> : Serializable {
    /**
     * 指令
     */
    @Expose
    var subCmd = 0

    /**
     * 聊天类型
     */
    @Expose
    var chatType = 0

    @Expose
    var uniqueKey: String? = null

    /**
     * 消息类型
     */
    @Expose
    var msgType: String? = null

    /**
     * 消息
     */
    @Expose
    var message: T? = null

    /**
     * 附加数据
     */
    @Expose
    var remark: ImRemarkModel? = null

    /**
     * 发信人
     */
    @Expose
    var from: ImUser? = null

    /**
     * 收信人
     */
    @Expose
    var to: ImUser? = null

    /**
     * 接收时间
     */
    @Expose
    var time: String? = null

    /**
     * 服务器时间
     */
    @Expose
    var serverTime: Long = 0

    /**
     * 阅后即焚
     */
    @Expose
    var isFire = false

    /**
     * 私聊
     */
    @Expose
    var isAtPrivate = false

    /**
     * 群类型
     */
    @Expose
    var groupType = 0

    /**
     * 收信人 群/另一个人id
     */
    @Expose
    var recieverId = -1L

    /**
     * Swaps from and to through a temporary. A second call restores the original, and recieverId
     * is left unchanged.
     */
    fun turnFromTo() {
        val temp = from
        from = to
        to = temp
    }


}
