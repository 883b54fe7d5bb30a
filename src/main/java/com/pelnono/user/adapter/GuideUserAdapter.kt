/*
 * Lists UserRelationshipTable items in item_avatar_and_name rows, starting from an empty list;
 * each bind writes one log line and sets no view.
 */
package com.pelnono.user.adapter

import android.content.Context

import com.socks.library.KLog
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.user.R
import com.pelnono.user.db.table.UserRelationshipTable

class GuideUserAdapter(context: Context) :
    BaseNormalAdapter<UserRelationshipTable>(R.layout.item_avatar_and_name, arrayListOf<UserRelationshipTable>()) {
    override fun bindViewHolder(holder: ViewHolder, item: UserRelationshipTable, position: Int) {

        KLog.json("bindViewHolder")
    }
}
