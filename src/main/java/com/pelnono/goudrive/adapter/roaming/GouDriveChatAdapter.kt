/*
 * Chat list adapter that starts with an empty mutable list and registers one delegate per message
 * style; rows are matched to delegates through each delegate's isForViewType.
 */
package com.pelnono.goudrive.adapter.roaming

import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.goudrive.model.roaming.ChatMsgTable

import javax.inject.Inject

/**
 * 简介　:聊天适配器
 */
class GouDriveChatAdapter @Inject constructor() :
    MultiItemTypeAdapter<ChatMsgTable>(mutableListOf()) {
    init {
        //聊天item集合
        addItemViewDelegate(GouDriveItemChatTextView())
        addItemViewDelegate(GouDriveItemChatVideoView())
        addItemViewDelegate(GouDriveItemChatImgView())
        addItemViewDelegate(GouDriveItemChatVoiceView())
        addItemViewDelegate(GouDriveItemChatFileView())
        // The recall delegate gets getDatas() so it can read the previous message's time.
        addItemViewDelegate(GouDriveItemChatReCallView(getDatas()))
        addItemViewDelegate(GouDriveItemChatUnKnowView())

    }
}
