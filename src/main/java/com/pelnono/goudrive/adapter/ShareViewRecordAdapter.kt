/*
 * Binds each view record to a row with its avatar, its name, one line combining its view and
 * download counts, and its last view time as a date with hours and minutes.
 */
package com.pelnono.goudrive.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.bean.ViewsRecordsBean
import java.text.SimpleDateFormat
import javax.inject.Inject

/**
 * Description : 分享记录列表
 */
class ShareViewRecordAdapter @Inject constructor() : BaseNormalAdapter<ViewsRecordsBean>(R.layout.item_share_record, ArrayList()){

    override fun bindViewHolder(holder: ViewHolder, item: ViewsRecordsBean, position: Int) {
        // A null icon becomes an empty string so setImage always gets a non-null path, with the
        // default avatar drawable passed alongside it.
        holder.setImage(R.id.iv_share_record_avatar, item.icon ?: "", R.drawable.img_default_avatar)
        holder.setText(R.id.tv_share_record_name, item.name)
        // Views and downloads go into one format string, in that order.
        holder.setText(R.id.tv_share_record_data,
                holder.context.getString(R.string.share_record_data_format, item.views, item.downloads))
        holder.setText(R.id.tv_share_record_time,
                getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm"), item.lastViewTime))
    }
}
