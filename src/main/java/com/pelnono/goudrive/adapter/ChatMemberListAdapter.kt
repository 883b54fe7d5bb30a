/*
 * Binds each ChatMemberModel into the same row layout, filling icon and name from either a user id
 * or a group lookup, with the date of the last roaming end time as the subtitle. Group details
 * arrive through a callback from GroupBaseUtils. Tapping the action area keeps the displayed name
 * for getClickItemName and then notifies the optional listener with the item and position.
 */
package com.pelnono.goudrive.adapter

import android.widget.ImageView
import android.widget.TextView

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.load
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.roaming.ChatMemberModel
import com.pelnono.goudrive.utils.GroupBaseUtils
import com.pelnono.user.extensions.setUserUI

import java.text.SimpleDateFormat

import javax.inject.Inject

class ChatMemberListAdapter @Inject constructor() :
    BaseNormalAdapter<ChatMemberModel>(R.layout.item_goudrive_list, mutableListOf()) {
    var onClickPositionListener: OnClickPositionListener<ChatMemberModel>? = null
    private var name: String = ""

    override fun bindViewHolder(holder: ViewHolder, item: ChatMemberModel, position: Int) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_item_folder_icon)
        val tvName = holder.getView<TextView>(R.id.tv_item_folder_name)
        // Type 0 is a single user; anything else is a group
        if (item.type == 0) {
            item.id.setUserUI(ivIcon, tvName)
        } else {
            GroupBaseUtils.instance.getGroupByGroupId(
                item.id
            ) {
                // A missing group avatar or name falls back to an empty string.
                ivIcon.load(it.avatar ?: "")
                tvName.text = it.name ?: ""
            }
        }
        // An end time of 0 leaves the subtitle blank. Any other value is shown as a year/month/day
        // date.
        holder.setText(
            R.id.tv_item_folder_update_time,
            if (item.getLastRoamingTime().endTime == 0L) "" else SimpleDateFormat("yyyy/MM/dd").getFormatTime(
                item.getLastRoamingTime().endTime
            )
        )
        holder.setClickListener(R.id.rl_item_folder_action) {
            // The name is taken from the view, so for groups it is only filled in once the lookup
            // callback has set it.
            name = tvName.text.toString()
            onClickPositionListener?.onClickPosition(item, position)
        }
    }


    /**
     * Returns the last tapped row's displayed name, or an empty string before any tap.
     */
    fun getClickItemName(): String {
        return name
    }
}
