/*
 * Displays video chat messages: isForViewType claims messages with msgType 2 whose msgStatus is
 * not 4, convertChatMsgStyleView picks a thumbnail source and loads it as the cover with a
 * placeholder, and a bubble tap opens the large media viewer after the base handling. Received and
 * sent messages take their path from different remark fields.
 */
package com.pelnono.goudrive.adapter.roaming

import android.text.TextUtils
import android.widget.ImageView
import com.pelnono.base.Config
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.loadThum
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.goudrive.utils.ShowBigMediaUtils
import com.pelnono.media.extensions.getMediaPath

class GouDriveItemChatVideoView : GouDriveBaseItemChatView() {
    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 2
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        // A type of 1 marks a received message; any other value is handled as sent.
        val isReceive = chatMsg.type == 1
        val ivCover: ImageView = holder.getView(R.id.iv_item_chat_video_cover)
        holder.setVisible(R.id.iv_item_chat_video_play, true)
        // A null remark or field becomes an empty string, so the checks below never see null.
        var path = if (isReceive) (chatMsg.remark?.fileId ?: "") else (chatMsg.remark?.fileOldUrl ?: "")
        if (isReceive) {
            // 非 http 地址时拼接网盘媒体服务地址
            if (!path.isHttpPath())
                // A received fileId that is not already an http path gets Config.skyDriveMediaIp
                // prefixed to it; an http path is used unchanged.
                path = Config.skyDriveMediaIp + path
        } else {
            // An empty path, or a sent file no longer on the device, falls back to the media path
            // built from fileId.
            if (TextUtils.isEmpty(path) || !path.isFileExists()) {
                // 本地文件不存在时按 fileId 取媒体路径
                path = (chatMsg.remark?.fileId ?: "").getMediaPath()
            }
        }
        ivCover.loadThum(path, R.drawable.pictureselector_image_placeholder)
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        ShowBigMediaUtils.getInstance().showBigImgNew(holder.context, chatMsg)
    }

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_video_style
    }
}
