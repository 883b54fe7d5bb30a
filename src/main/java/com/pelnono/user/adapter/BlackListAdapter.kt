package com.pelnono.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.user.R
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.utils.UserCheckUtils

class BlackListAdapter : BaseNormalAdapter<UserRelationshipTable>(R.layout.item_subcription_contact) {
    override fun bindViewHolder(holder: ViewHolder, item: UserRelationshipTable, position: Int) {
        val avatar = holder.getView<View>(R.id.contact_avatar) as ImageView
        val nameTx = holder.getView<View>(R.id.contact_name) as TextView
        // Every row hides the subscription view and shows the same fixed status text.
        holder.getView<View>(R.id.contact_subcription).gone()
        (holder.getView<View>(R.id.contact_status) as TextView).text = "未实名"
        // The callback also copies the fetched nickname onto the item, so the list data keeps the
        // name after binding. A recycled row shows only the answer for the user it now holds.
        nameTx.tag = item.friendId
        UserCheckUtils.getInstance().getUser(item.friendId) { data ->
            item.nickName = data.nickName
            if (nameTx.tag == item.friendId) {
                avatar.loadAvatar(data.avatar)
                nameTx.text = data.nickName
            }
        }
    }
}
