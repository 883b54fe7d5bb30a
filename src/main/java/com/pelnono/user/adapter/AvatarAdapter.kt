/*
 * Binds each GetUserInfo to an item_avatar row by loading its avatar into img_avatar, then writes
 * a fixed text to the log on every bind; the list starts empty.
 */
package com.pelnono.user.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.socks.library.KLog
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.R

class AvatarAdapter(context: Context) :
    BaseNormalAdapter<GetUserInfo>(R.layout.item_avatar, arrayListOf<GetUserInfo>()) {
    /**
     * If avatar is null, Kotlin's toString() gives the text "null" instead of throwing, so
     * loadAvatar always receives a string.
     */
    override fun bindViewHolder(holder: ViewHolder, item: GetUserInfo, position: Int) {
        (holder.getView<View>(R.id.img_avatar) as ImageView).loadAvatar(
            item.avatar.toString()
        )
        KLog.json(
            "//        UserAndGroupUtils.getInstance().getUser(table.getId(), { data ->\n" +
                    "//            KLog.json(\"获取用户\")\n" +
                    "//            ImageDisplayUtil.displayRoundUserAvatar(\n" +
                    "//                holder.getActivity(),\n" +
                    "//                data.getAvatar(),\n" +
                    "//                imgAvatar\n" +
                    "//            )\n" +
                    "//        })"
        )
    }
}
