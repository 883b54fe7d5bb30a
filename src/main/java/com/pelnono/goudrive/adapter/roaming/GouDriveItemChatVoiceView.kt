/*
 * Displays voice chat messages (msgType 3, msgStatus not 4) as a bubble showing a play icon, a
 * zero played time and the total duration. A bubble tap runs the base handling, then passes the
 * message and holder to VoicePlayUtils for playback.
 */
package com.pelnono.goudrive.adapter.roaming

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.voiceTime
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.goudrive.utils.VoicePlayUtils

class GouDriveItemChatVoiceView : GouDriveBaseItemChatView() {
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 3
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // Tags the row view with the message id so the row can be matched to its message.
        holder.itemView.tag = chatMsg.id
        val isReceive = chatMsg.type == 1
        // Clears the outer container's background and puts the bubble on the voice container
        // instead: left for received (type 1), right otherwise.
        holder.setBackgroundRes(R.id.rl_item_chat_style_container, 0)
        holder.setBackgroundRes(
            R.id.ll_item_chat_voice_container,
            if (isReceive) R.drawable.bg_chat_left_message else R.drawable.bg_chat_right_message
        )
        holder.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
        holder.setText(R.id.tv_item_chat_seconds_play, 0L.voiceTime())
        // A missing remark or duration is shown as 0L formatted by voiceTime.
        holder.setText(R.id.tv_item_chat_seconds, (chatMsg.remark?.duration ?: 0L).voiceTime())
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        VoicePlayUtils.getInstance().clickPlayVoice(chatMsg, holder);
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_voice_style
    }
}
