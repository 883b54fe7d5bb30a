/*
 * Base row delegate for chat messages. Each row shares one outer layout with avatar, name, time
 * and a bubble container. A subclass supplies the layout inflated into that bubble and the code
 * that fills it. convert runs the shared steps in a fixed order: it mirrors the row for received
 * (type 1) versus sent messages, then calls convertChatMsgStyleView last, so a subclass can
 * replace the bubble background set earlier. Bubble taps go to onBubbleClick, which does nothing
 * unless a subclass overrides it.
 */
package com.pelnono.goudrive.adapter.roaming

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.user.extensions.setUserUI

abstract class GouDriveBaseItemChatView : ItemViewDelegate<ChatMsgTable> {


    override fun getItemViewLayoutId(): Int {
        return R.layout.item_base_chat_style
    }

    override fun convert(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // Only type 1 counts as received; every other value is laid out as sent, on the end side
        // and with the name hidden.
        val isReceive = chatMsg.type == 1
        // This must run first, because it inflates the subclass layout into the bubble container
        // on a fresh row view before convertChatMsgStyleView looks up those views.
        setOnLayout(holder, isReceive)
        //加载头像
        setChatAvatar(holder, chatMsg)
        //设置昵称
        setChatUserName(holder, chatMsg, isReceive)
        //设置消息点击事件
        setRlStyleContainerClick(holder, chatMsg)
        //设置消息时间
        setIsNeedShowTimeView(holder, chatMsg)
        //子类自定义布局动态展示
        convertChatMsgStyleView(holder, chatMsg, position)
    }

    abstract fun getItemChatStyleLayoutId(): Int

    abstract fun convertChatMsgStyleView(
        holder: ViewHolder,
        chatMsg: ChatMsgTable,
        position: Int
    )


    //收到的消息靠左，发出的消息靠右
    private fun setOnLayout(holder: ViewHolder, isReceive: Boolean) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_item_chat_avatar)
        val rlContentContainer = holder.getView<RelativeLayout>(R.id.rl_item_chat_content_container)
        val rlStyleContainer = holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container)
        val tvUserName = holder.getView<TextView>(R.id.tv_item_chat_user_name)

        val avatarLayoutParams = ivAvatar.layoutParams as RelativeLayout.LayoutParams
        // Rows are recycled, so the rule left by an earlier bind is removed before the new one is
        // added; otherwise both START and END rules could stay. For example, a row last bound to a
        // sent message loses ALIGN_PARENT_END and gains ALIGN_PARENT_START.
        avatarLayoutParams.removeRule(if (isReceive) RelativeLayout.ALIGN_PARENT_END else RelativeLayout.ALIGN_PARENT_START)
        avatarLayoutParams.addRule(if (isReceive) RelativeLayout.ALIGN_PARENT_START else RelativeLayout.ALIGN_PARENT_END)
        ivAvatar.layoutParams = avatarLayoutParams

        val contentContainerLayoutParams =
            rlContentContainer.layoutParams as RelativeLayout.LayoutParams
        contentContainerLayoutParams.removeRule(if (isReceive) RelativeLayout.START_OF else RelativeLayout.END_OF)
        contentContainerLayoutParams.addRule(
            if (isReceive) RelativeLayout.END_OF else RelativeLayout.START_OF,
            ivAvatar.id
        )
        rlContentContainer.layoutParams = contentContainerLayoutParams

        val styleContainerLayoutParams = rlStyleContainer.layoutParams as RelativeLayout.LayoutParams
        styleContainerLayoutParams.removeRule(if (isReceive) RelativeLayout.ALIGN_PARENT_END else RelativeLayout.ALIGN_PARENT_START)
        styleContainerLayoutParams.addRule(if (isReceive) RelativeLayout.ALIGN_PARENT_START else RelativeLayout.ALIGN_PARENT_END)
        rlStyleContainer.layoutParams = styleContainerLayoutParams

        // This is the default side-specific bubble background; the file, image and unknown styles
        // replace it in convertChatMsgStyleView.
        rlStyleContainer.setBackgroundResource(if (isReceive) R.drawable.bg_chat_left_message else R.drawable.bg_chat_right_message)

        tvUserName.visibleOrGone(isReceive)

        // The style layout is inflated once per row view, without a parent, and placed first among
        // the bubble container's children; a recycled row keeps it, as the holder caches its views.
        if (rlStyleContainer.findViewWithTag<View>("item_chat_style") == null) {
            val itemStyleView =
                LayoutInflater.from(holder.context).inflate(getItemChatStyleLayoutId(), null)
            itemStyleView.tag = "item_chat_style"
            rlStyleContainer.addView(itemStyleView, 0)
        }
    }

    //头像相关
    private fun setChatAvatar(holder: ViewHolder, chatMsg: ChatMsgTable) {
        holder.getView<ImageView>(R.id.iv_item_chat_avatar).loadAvatar(chatMsg.getFromAvatar())
    }

    //昵称
    private fun setChatUserName(holder: ViewHolder, chatMsg: ChatMsgTable, isReceive: Boolean) {
        val tvUserName = holder.getView<TextView>(R.id.tv_item_chat_user_name)
        chatMsg.getFromId().setUserUI(null, tvUserName)
        tvUserName.visibleOrGone(isReceive)
    }

    //设置气泡点击事件
    private fun setRlStyleContainerClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        // The listener is set again on every bind, so the lambda holds the current message rather
        // than one from the row's earlier bind.
        holder.setClickListener(R.id.rl_item_chat_style_container) {
            onBubbleClick(holder, chatMsg)
        }
    }

    private fun setIsNeedShowTimeView(holder: ViewHolder, chatMsg: ChatMsgTable) {
        val tvTime = holder.getView<TextView>(R.id.tv_item_chat_time)
        // Visibility comes from the precomputed isTimeVisible flag. The GONE branch is needed
        // because a recycled row may still show the time from its last bind.
        if (chatMsg.isTimeVisible) {
            tvTime.text = chatMsg.time.chatMsgTimeFormat()
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.GONE
        }
    }


    open fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
    }


}
