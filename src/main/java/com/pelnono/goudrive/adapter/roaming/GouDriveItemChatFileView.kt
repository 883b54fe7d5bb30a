/*
 * Row style for file messages: msgType 11, not in recall status 4. The bubble shows the file name,
 * a formatted size and a type icon, all taken from the message's remark. A tap opens the file
 * details screen.
 */
package com.pelnono.goudrive.adapter.roaming

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.string2FitMemorySize
import com.pelnono.base.utils.IconUtils
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.goudrive.ui.activity.ChatFileInfoActivity

class GouDriveItemChatFileView : GouDriveBaseItemChatView() {

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 11
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_file_style
    }

    /**
     * Replaces the base bubble background with card backgrounds: left for received (type 1), right
     * otherwise.
     */
    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        //来自 1-发给自己的，2-自己发出的，3-自己回执的
        holder.setBackgroundRes(
            R.id.rl_item_chat_style_container,
            if (chatMsg.type == 1) R.drawable.bg_card_left else R.drawable.bg_card_right
        )
        holder.setText(R.id.tv_item_chat_fileName, chatMsg.remark?.fileName)
        holder.setText(
            R.id.tv_item_chat_fileSize,
            chatMsg.remark?.fileSize.toString().string2FitMemorySize()
        )

        // Missing remark fields fall back to type 0 and an empty mime and name, so IconUtils gets
        // non-null arguments.
        holder.setBackgroundRes(
            R.id.iv_item_chat_fileType,
            IconUtils.getFileTypeIcon(
                chatMsg.remark?.fileType ?: 0, chatMsg.remark?.fileMime ?: "",
                chatMsg.remark?.fileName ?: ""
            )
        )

    }

    /**
     * Opens ChatFileInfoActivity with the remark, and does nothing when the message has no remark.
     */
    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        val remarkEntity = chatMsg.remark
        if (remarkEntity != null) {
            ChatFileInfoActivity.startActivity(
                holder.context,
                remarkEntity
            )
        }
    }


}
