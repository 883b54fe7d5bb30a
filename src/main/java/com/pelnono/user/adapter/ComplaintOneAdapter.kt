/*
 * Shows each DictionarieInfo's name in the tv_title view of an item_complaint row; the adapter
 * starts with an empty list and binds nothing else.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.TextView

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.model.entity.DictionarieInfo

class ComplaintOneAdapter : BaseNormalAdapter<DictionarieInfo>(R.layout.item_complaint, arrayListOf<DictionarieInfo>()) {

    override fun bindViewHolder(holder: ViewHolder, item: DictionarieInfo, position: Int) {
        val tv_title = holder.getView<View>(R.id.tv_title) as TextView
        tv_title.text = item.name

    }
}
