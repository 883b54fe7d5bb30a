/*
 * Row style for image messages: msgType 4, not recalled. The bubble background is cleared so the
 * image stands alone. Received images load from remark.fileUrl with a placeholder, and sent ones
 * use the three-argument load that also receives remark.fileOldUrl. A tap shows the image full
 * size.
 */
package com.pelnono.goudrive.adapter.roaming

import android.widget.ImageView
import android.widget.RelativeLayout

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.load
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.goudrive.utils.ShowBigMediaUtils
import com.pelnono.media.extensions.getMediaPath

class GouDriveItemChatImgView : GouDriveBaseItemChatView() {

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 4
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_img_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        //来自 1-发给自己的，2-自己发出的，3-自己回执的
        val isReceive = chatMsg.type == 1
        // Resource 0 removes the side-specific bubble drawable that the base class set for this
        // row.
        holder.getView<RelativeLayout>(R.id.rl_item_chat_style_container).setBackgroundResource(0)
        val imageView = holder.getView<ImageView>(R.id.iv_item_chat_msg_image)

        // A missing remark or URL becomes an empty string before getMediaPath is applied.
        val imageUrl: String = if (isReceive) chatMsg.remark?.fileUrl ?: "" else {
            chatMsg.remark?.fileOldUrl ?: ""
        }
        if (isReceive)
            imageView.load(
                imageUrl.getMediaPath(),
                R.drawable.pictureselector_image_placeholder
            )
        else
            imageView.load(
                (chatMsg.remark?.fileUrl ?: "").getMediaPath(),
                chatMsg.remark?.fileOldUrl ?: "",
                R.drawable.icon_image
            )
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // The whole message is handed over, not just a URL.
        ShowBigMediaUtils.getInstance().showBigImgNew(holder.context, chatMsg)
    }
}
