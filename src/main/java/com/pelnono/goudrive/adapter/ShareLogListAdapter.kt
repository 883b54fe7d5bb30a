/*
 * Binds each share-log item to a row showing an icon, the title, a password marker, a share-period
 * label and a highlight while the item is checked. A tap on the row toggles the item's check state
 * in multi-choose mode and opens the detail screen otherwise. A tap on the action area goes to the
 * position listener, and that area is hidden in multi-choose mode. setMultiChoose sets both the
 * mode and the callback that hears about check changes.
 */
package com.pelnono.goudrive.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.load
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.listener.OnItemCheckChange
import com.pelnono.goudrive.R
import com.pelnono.goudrive.model.GouDriveShareModel
import com.pelnono.goudrive.ui.activity.GouDriveShareLogDetailActivity
import com.pelnono.goudrive.utils.GouDriveUtils
import java.text.SimpleDateFormat
import javax.inject.Inject

/**
 * Description : 分享日志列表
 */
class ShareLogListAdapter @Inject constructor() : BaseNormalAdapter<GouDriveShareModel>(R.layout.item_goudrive_share, ArrayList()){

    /**
     * Gets the item and the position it was bound at when its action area is tapped.
     */
    var onClickPositionListener: OnClickPositionListener<GouDriveShareModel>? = null

    var onItemCheckChange: OnItemCheckChange? = null

    /**
     * The row click handler reads this at tap time, so a change alters tap behaviour at once. The
     * action area's visibility changes only when a row is bound again.
     */
    var isMultiChoose = false

    override fun bindViewHolder(holder: ViewHolder, item: GouDriveShareModel, position: Int) {
        // Folders get the default folder drawable, and other items get the drawable GouDriveUtils
        // picks from the title.
        holder.getView<ImageView>(R.id.iv_item_share_icon)
            .load("", if (item.isDir) R.drawable.icon_folder_default else GouDriveUtils.getInstance().getFileIcon(item.title, "", 0, ""))
        holder.setText(R.id.tv_item_share_title, item.title)
        // TextUtils.isEmpty treats null as empty, so the marker shows only for a non-empty
        // password.
        holder.setVisible(R.id.iv_item_share_psw, !TextUtils.isEmpty(item.password))
        holder.setClickListener(R.id.rl_item_share_action){
            onClickPositionListener?.onClickPosition(item, position)
        }
        holder.setBackgroundRes(R.id.rl_share_list_container, if (item.isCheck) R.color.color_bg_4e7fff else R.color.transparent)

        //设置分享期限
        setShareTime(holder, item)

        //多选状态控制文件夹操作按钮
        holder.setVisible(R.id.rl_item_share_action, !isMultiChoose)

        holder.setClickListener(R.id.rl_share_list_container) {
            //多选状态设置当前文件(夹)选择状态
            if (isMultiChoose){
                // Changes the model in place and rebinds this row so the highlight follows the new
                // state, then reports the new value with the bound position.
                item.isCheck = !item.isCheck
                notifyItemChanged(position)
                onItemCheckChange?.onCheckChange(item.isCheck, position)
            }else{
                GouDriveShareLogDetailActivity.startActivity(context, item)
            }
        }

    }

    /**
     * 根据分享过期时间设置显示字段
     */
    private fun setShareTime(holder: ViewHolder, item: GouDriveShareModel){
        //当前状态（0:正常，-1:失效）
        val shareLogStatus = GouDriveUtils.getInstance().getShareLogStatusByEndTime(item.endtime)
        // Any status other than 0 gets the warning colour. The text below covers only -1 and 0,
        // and other values show an empty label.
        holder.setTextColorRes(R.id.tv_item_share_time, if (shareLogStatus == 0) R.color.color_white_50 else R.color.color_tv_f74)
        holder.setText(R.id.tv_item_share_time,
                when (shareLogStatus){
                    //分享失效
                    -1 -> holder.context.getString(R.string.share_expired_text)
                    //分享正常生效
                    0 -> {
                        // An end time of 0 gives the permanent label, and any other value is shown
                        // as a yyyy/MM/dd date inside the expiry format string.
                        if (item.endtime.toInt() == 0){
                            //分享永久生效
                            holder.context.getString(R.string.time_always_value)
                        }else {
                            //分享于时间后失效
                            holder.context.getString(R.string.time_expired_format, getFormatTime(SimpleDateFormat("yyyy/MM/dd"), item.endtime))
                        }
                    }
                    else -> ""
                })

    }


    /**
     * Only stores both values and does not refresh any rows, so callers must update the list
     * themselves.
     */
    fun setMultiChoose(onItemCheckChange: OnItemCheckChange?, isMultiChoose: Boolean){
        this.onItemCheckChange = onItemCheckChange
        this.isMultiChoose = isMultiChoose
    }
}
