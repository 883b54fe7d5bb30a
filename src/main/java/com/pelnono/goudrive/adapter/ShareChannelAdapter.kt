/*
 * Binds share channel entries as a name and an icon; it sets no click handling and, lacking an
 * @Inject constructor, is created directly.
 */
package com.pelnono.goudrive.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.goudrive.R
import com.pelnono.model.MenuModel

/**
 * 分享渠道适配器
 */
class ShareChannelAdapter : BaseNormalAdapter<MenuModel>(
    R.layout.item_share_channel, arrayListOf()
) {
    override fun bindViewHolder(holder: ViewHolder, item: MenuModel, position: Int) {
        holder.setText(R.id.tv_share_name, item.menuName)
        holder.setImageResource(R.id.iv_share_icon, item.menuIcon)
    }
}
