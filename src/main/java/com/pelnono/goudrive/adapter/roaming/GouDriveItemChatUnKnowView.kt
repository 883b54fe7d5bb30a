/*
 * Fallback row style for message types that ImMessageType.isNewChatType accepts; it shows the
 * unknown-style layout on a side-specific card background and has no tap action.
 */
package com.pelnono.goudrive.adapter.roaming

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.ImMessageType
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMsgTable

/**
 * 简介　: 未知消息样式
 */
class GouDriveItemChatUnKnowView : GouDriveBaseItemChatView() {
    /**
     * Unlike the other bubble styles, this check does not look at msgStatus.
     */
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return ImMessageType.isNewChatType(item.msgType)
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_un_know_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        //来自 1-发给自己的，2-自己发出的，3-自己回执的
        holder.setBackgroundRes(
            R.id.rl_item_chat_style_container,
            if (chatMsg.type == 1) R.drawable.bg_card_left else R.drawable.bg_card_right
        )
    }


}
