/*
 * Binds each ChatAccountModel into a shared folder-style row: the account id fills the icon and
 * name, and the subtitle shows a formatted size parsed from the item's resource remark. Tapping
 * the row's action area stores the name then on screen and passes the item and position to the
 * optional listener, so a listener can call getClickItemName to learn which name the user tapped.
 */
package com.pelnono.goudrive.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chinalwb.are.android.inner.Html
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.AccountRemarkModel
import com.pelnono.goudrive.model.roaming.ChatAccountModel
import com.pelnono.user.extensions.setUserUI

import javax.inject.Inject

class ChatAccountListAdapter @Inject constructor() :
    BaseNormalAdapter<ChatAccountModel>(R.layout.item_goudrive_list, mutableListOf()) {
    /**
     * With no listener set, a tap still records the name but nothing else happens.
     */
    var onClickPositionListener: OnClickPositionListener<ChatAccountModel>? = null
    private var name: String = ""

    override fun bindViewHolder(holder: ViewHolder, item: ChatAccountModel, position: Int) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_item_folder_icon)
        val tvName = holder.getView<TextView>(R.id.tv_item_folder_name)
        item.accountId.setUserUI(ivIcon, tvName)
        // The size shown is read from the JSON kept in the resource remark
        if (item.isAuth) {
            // Authorized accounts show only the formatted size; other accounts put that size into
            // the auth_fail_formate string, which is then rendered as HTML.
            holder.setText(
                R.id.tv_item_folder_update_time, byte2FitMemorySizeOfFavorites(
                    App.instance.gson.fromJson(
                        item.resourceModel.remark,
                        AccountRemarkModel::class.java
                    ).size
                )
            )
        } else {
            holder.setText(
                R.id.tv_item_folder_update_time,
                Html.fromHtml(
                    holder.context.getString(
                        R.string.auth_fail_formate,
                        byte2FitMemorySizeOfFavorites(
                            App.instance.gson.fromJson(
                                item.resourceModel.remark,
                                AccountRemarkModel::class.java
                            ).size
                        )
                    )
                )
            )
        }
        holder.setClickListener(R.id.rl_item_folder_action) {
            // The name is read from the TextView at tap time, not from the item, so it matches the
            // text the user saw.
            name = tvName.text.toString()
            onClickPositionListener?.onClickPosition(item, position)
        }
    }

    /**
     * Returns the name from the most recent tap on any row, or an empty string if no row has been
     * tapped yet.
     */
    fun getClickItemName(): String {
        return name
    }
}
