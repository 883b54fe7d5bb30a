/*
 * Lists chat messages found by a search, highlighting the search term in each message and opening
 * that chat on tap. setSearchContent should be called before rows are bound so highlighting uses
 * the current term. A tap runs queryCountIndex through roomIoMain and passes its result to
 * GouDriveChatActivity as the position to open at.
 */
package com.pelnono.goudrive.adapter.roaming

import androidx.core.content.ContextCompat
import com.socks.library.KLog
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgTimeFormat
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.goudrive.ui.activity.GouDriveChatActivity
import javax.inject.Inject

class SearchChatLogAdapter @Inject constructor()
    : BaseNormalAdapter<ChatMsgTable>(R.layout.item_search_chat_log, arrayListOf()) {
    /**
     * Stays null until setSearchContent is called; rows bound before then pass null as the
     * keyword.
     */
    private var searchContent: String? = null

    override fun bindViewHolder(holder: ViewHolder, item: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_search_name, item.getFromName())
        holder.setText(R.id.tv_search_time, item.time.chatMsgTimeFormat())
        holder.setImage(R.id.ic_head, item.getFromAvatar())
        // KeyWordUtils colors matches of searchContent in the message with the 4e7fff color
        // resource.
        holder.setText(
            R.id.tv_content, KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(
                    holder.context,
                    R.color.color_bg_4e7fff
                ), item.message, searchContent
            )
        )
        holder.setClickListener(R.id.rl_search_log_container) {
            KLog.e("sgl", "id========" + item.id)
            roomIoMain({
                // Counts by this message's deputyId, chatId, chatType and id; the result becomes
                // the index argument of startActivity.
                GouDriveDb.instance().chatMsgDao().queryCountIndex(item.deputyId, item.chatId, item.chatType, item.id)
            }, {
                KLog.e("sgl", "index=======" + it)
                GouDriveChatActivity.startActivity(
                    holder.context,
                    item.deputyId,
                    item.chatId,
                    item.getName(),
                    true,
                    it,
                    item.chatType
                )
            })
        }
    }

    fun setSearchContent(searchContent: String?) {
        this.searchContent = searchContent
    }
}
