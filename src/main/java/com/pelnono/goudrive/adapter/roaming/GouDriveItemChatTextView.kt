/*
 * Row style for text bubbles covering msgType 9, 5 and 1 when not recalled; showText maps each
 * type to the string shown.
 */
package com.pelnono.goudrive.adapter.roaming

import android.content.Context
import android.widget.TextView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMsgTable

class GouDriveItemChatTextView : GouDriveBaseItemChatView() {

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && (item.msgType == 9 || item.msgType == 5 || item.msgType == 1)
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_normal_text_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.getView<TextView>(R.id.tv_item_chat_msg_text).text =
            showText(holder.context, chatMsg)
    }

    /**
     * Type 9 shows the message body, or an empty string when it is null. Types 5 and 1 show fixed
     * string resources instead of message content, and any other type yields an empty string.
     */
    private fun showText(context: Context, chatMsg: ChatMsgTable): String {
        var showText = ""
        when (chatMsg.msgType) {
            9 -> {
                showText = chatMsg.message ?: ""
            }
            5 -> {
                showText = context.getString(R.string.msg_card_text_tip)
            }
            1 -> {
                showText = context.getString(R.string.msg_loaction_text_tip)
            }
        }
        return showText
    }
}
