/*
 * Fills each third-party login cell from a ThirdPartyLoginEntity. Its text goes into tv_bottom,
 * and only when drawableId is not null does that drawable become the icon's background. The
 * adapter starts with an empty list.
 */
package com.pelnono.user.adapter

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.model.entity.ThirdPartyLoginEntity

class ThirdPartyLoginAdapter (context: Context) :
        BaseNormalAdapter<ThirdPartyLoginEntity>(R.layout.item_third_party_login, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: ThirdPartyLoginEntity, position: Int) {
        holder.getView<AppCompatTextView>(R.id.tv_bottom).text = item.text
        item.drawableId?.let {
            holder.getView<ImageView>(R.id.icon).setBackgroundResource(it)
        }
    }
}
