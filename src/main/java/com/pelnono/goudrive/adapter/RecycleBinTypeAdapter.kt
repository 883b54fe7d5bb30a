/*
 * Lists recycle-bin entries in the shared drive row layout, grouped under sticky headers by
 * deletion day. Each row shows a folder or text-file icon, the resource name and the full deletion
 * time, and the more button hands the item and its position to the stored listener. getHeaderId
 * and onBindHeaderViewHolder both go through getDelDateFormat, so a header's id and its text come
 * from the same yyyy/MM/dd string.
 */
package com.pelnono.goudrive.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.Config
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.load
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.utils.IconUtils
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.RecycleBinModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import java.text.SimpleDateFormat

import javax.inject.Inject

/**
 * 回收站类型适配器
 */
class RecycleBinTypeAdapter @Inject constructor() : BaseNormalAdapter<RecycleBinModel>(
    R.layout.item_goudrive_list,
    arrayListOf()
), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /** 更多按钮点击回调 */
    private var clickPositionListener: OnClickPositionListener<RecycleBinModel>? = null
    fun setClickPositionListener(clickPositionListener: OnClickPositionListener<RecycleBinModel>?) {
        this.clickPositionListener = clickPositionListener
    }

    override fun bindViewHolder(holder: ViewHolder, item: RecycleBinModel, position: Int) {
        val mIvIcon = holder.getView(R.id.iv_item_folder_icon) as ImageView
        // 设置icon
        if (item.isDir) {
            // Folders load a remote icon under skyDriveMediaIp; files get a drawable chosen from
            // mime alone, with no thumbnail.
            mIvIcon.load(Config.skyDriveMediaIp + item.icon, R.drawable.icon_folder_default)
        } else {
            mIvIcon.load("", IconUtils.getTextFileIcon(item.mime))
        }

        holder.setText(R.id.tv_item_folder_name, item.resourceName)
        // Rows use collect_update_time_format while headers use yyyy/MM/dd, so a row can show
        // detail its header leaves out.
        holder.setText(
            R.id.tv_item_folder_update_time,
            getFormatTime(
                SimpleDateFormat(
                    context.getString(
                        R.string.collect_update_time_format
                    )
                ), item.delDateLine
            )
        )

        holder.setClickListener(R.id.rl_item_folder_action) {
            // With a null listener, which the setter accepts, a tap does nothing.
            clickPositionListener?.onClickPosition(item, position)
        }
    }

    /**
     * Rows whose deletion times format to the same yyyy/MM/dd string get the same id and so share
     * a header.
     */
    override fun getHeaderId(position: Int): Long = getDelDateFormat(position).hashCode().toLong()

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        object :
            RecyclerView.ViewHolder(
                LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.view_header, parent, false)
            ) {}

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = getDelDateFormat(position)
    }

    /**
     * Used for both the id and the text of a header, so the two always agree for a given position.
     */
    private fun getDelDateFormat(position: Int) : String{
        return getFormatTime(
            SimpleDateFormat("yyyy/MM/dd"),
            (list[position] as RecycleBinModel).delDateLine
        )
    }
}
