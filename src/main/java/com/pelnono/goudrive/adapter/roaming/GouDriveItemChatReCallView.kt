/*
 * Delegate for recalled messages (msgStatus 4), with its own layout instead of the bubble base. It
 * fills a recall notice naming who recalled the message. It shows a time label only when the
 * previous entry of the list it was given is far enough away in time.
 */
package com.pelnono.goudrive.adapter.roaming

import android.view.View
import android.widget.TextView

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMsgTable

import kotlin.math.abs

class GouDriveItemChatReCallView(private val datas: ArrayList<ChatMsgTable>) :
    ItemViewDelegate<ChatMsgTable> {
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus == 4
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_chat_msg_recall
    }

    override fun convert(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        val tvRecall: TextView = holder.getView(R.id.tv_recall_msg)
        val recallMessage = holder.context.getString(R.string.chat_recall_tip)
        // Type 2 is sent by this user, so the notice uses the from-me string. Otherwise a chatType
        // 5 message names its sender, and any other type uses the generic other-party string.
        if (item.type == 2) {
            tvRecall.text =
                String.format(recallMessage, holder.context.getString(R.string.chat_reCall_from_me))
        } else {
            if (item.chatType == 5) {
                tvRecall.text = String.format(recallMessage, item.getFromName())
            } else {
                tvRecall.text =
                    String.format(
                        recallMessage,
                        holder.context.getString(R.string.chat_reCall_from_other)
                    )
            }
        }

        setIsNeedShowTimeView(holder, item, position)
    }

    //设置聊天时间
    private fun setIsNeedShowTimeView(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        val tvChatTime = holder.getView<TextView>(R.id.tv_chat_time)
        tvChatTime.visibility = if (isShowTime(item.time, position)) View.VISIBLE else View.GONE
        if (tvChatTime.visibility == View.VISIBLE)
            tvChatTime.text = item.time.chatMsgTimeFormat()
    }

    private fun isShowTime(sentTime: Long, position: Int): Boolean {
        if (position == 0) return true
        // Shows the time when it differs from the previous item by more than 5*60*1000 = 300000,
        // in either direction. For example, 1000000 and 1300001 differ by 300001 and show the
        // time; a gap of exactly 300000 hides it.
        return abs(sentTime - getItem(position - 1).time) > 5 * 60 * 1000
    }

    private fun getItem(i: Int) = datas[i]
}
