/*
 * Shows search menu entries as an icon and a name, and a tap opens GouDriveSearchTypeActivity with
 * the tapped MenuModel, the value 1 and the spaceId stored at that moment.
 */
package com.pelnono.goudrive.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.goudrive.R
import com.pelnono.goudrive.ui.activity.GouDriveSearchTypeActivity
import com.pelnono.model.MenuModel

import javax.inject.Inject

class GouDriveSearchMenuAdapter @Inject constructor() :
    BaseNormalAdapter<MenuModel>(R.layout.item_search_menu, arrayListOf()) {

    /** space id */
    private var spaceId: String ? = null

    fun setSpaceId(spaceId: String?) {
        this.spaceId = spaceId
    }

    override fun bindViewHolder(holder: ViewHolder, item: MenuModel, position: Int) {
        holder.setImageResource(R.id.iv_search_icon, item.menuIcon)
        holder.setText(R.id.tv_search_name, item.menuName)
        // spaceId is read when the tap happens, not at bind, so a later setSpaceId still applies;
        // if it was never set, null is passed.
        holder.setClickListener(R.id.ll_search_menu_container) {
            // 跳转至搜索页面
            GouDriveSearchTypeActivity.startActivity(context, item, 1, spaceId)
        }
    }
}
