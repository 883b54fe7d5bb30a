/*
 * Converts a received ImSends message into a ChatMsgTable row for the given account. Whether the
 * sender's key equals that account decides both the row's direction and which key the chat is
 * grouped under.
 */
package com.pelnono.goudrive.extensions

import android.text.TextUtils

import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.goudrive.model.roaming.ImSends

fun ImSends<String>.toChatTable(accountId: Long) = ChatMsgTable().let {
    // A missing sender counts as key 0, so an accountId of 0 also makes the row count as the
    // user's own.
    val isMe = (from?.key ?: 0L) == accountId
    it.to = to
    it.from = from
    // Own messages and chat type 5 are keyed by the receiver, others by the sender
    it.chatId = if (isMe || chatType == 5) to?.key ?: 0L else from?.key ?: 0L
    it.time = time?.toLong() ?: 0L
    it.uniqueKey = uniqueKey
    it.chatType = chatType
    it.serverTime = serverTime
    it.deputyId = recieverId
    it.message = message
    it.remark = remark
    // Own messages get type 2 and incoming messages get type 1.
    it.type = if (isMe) 2 else 1
    it.isFire = isFire
    // A null or empty msgType becomes 0, and non-numeric text throws NumberFormatException from
    // toInt.
    it.msgType = if (TextUtils.isEmpty(msgType)) 0 else msgType!!.toInt()
    it.isAtPrivate = isAtPrivate
    it.msgStatus = 2
    it
}
