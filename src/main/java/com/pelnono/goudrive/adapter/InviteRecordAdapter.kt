/*
 * Binds invite reward records as a default avatar, the invitee name, the dateline formatted
 * yyyy/MM/dd and the reward content.
 */
package com.pelnono.goudrive.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.RewardModel

import java.text.SimpleDateFormat

import javax.inject.Inject

class InviteRecordAdapter @Inject constructor() :
    BaseNormalAdapter<RewardModel>(R.layout.item_invite_record, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: RewardModel, position: Int) {
        // An empty path with the default avatar drawable; no avatar is read from the record.
        holder.setImage(R.id.iv_invite_record_avatar, "", R.drawable.img_default_avatar)
        holder.setText(R.id.tv_invite_record_name, item.inviteeName)
        holder.setText(
            R.id.tv_invite_record_time,
            getFormatTime(SimpleDateFormat("yyyy/MM/dd"), item.dateline)
        )
        // The content is prefixed with a plus sign, e.g. content 5 displays +5.
        holder.setText(R.id.tv_invite_record_reward ,"+${item.content}")
    }
}
