/*
 * Paged list of DeviceInfo rows showing the device title, its update time as a date, and an action
 * view that reports the clicked item and position to listener.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.TextView

import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.utils.TimeUtil
import com.pelnono.user.R
import com.pelnono.user.model.param.DeviceInfo

import javax.inject.Inject

class DeviceManagerListAdapter @Inject constructor() :
    BasePagedAdapter<DeviceInfo>(R.layout.item_device_manage) {

    /**
     * lateinit, so it must be set before any action view is clicked, or the click throws.
     */
    lateinit var listener: OnClickPositionListener<DeviceInfo>
    override fun bindViewHolder(holder: ViewHolder, item: DeviceInfo, position: Int) {
        val tv_device_name = holder.getView<View>(R.id.tv_device_name) as TextView
        val tv_device_time = holder.getView<View>(R.id.tv_device_time) as TextView
        val tv_device_action = holder.getView<View>(R.id.tv_device_action) as TextView
        tv_device_name.text = item.title
        // If TimeUtil.getInstance() returns null, the elvis falls back to an empty string and the
        // time view shows nothing.
        val formatTime = TimeUtil.getInstance()?.getFormatTime(item.updateTime, holder.context.getString(R.string.year_month_day_format))
            ?: ""
        tv_device_time.text = formatTime
        // A new listener is built on each bind and attached to tv_device_action, capturing this
        // bind's item and position.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                listener.onClickPosition(item, position)
            }
        }.setViews(tv_device_action)
    }
}
