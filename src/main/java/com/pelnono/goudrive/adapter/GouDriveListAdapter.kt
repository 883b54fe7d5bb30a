/*
 * Binds ResourceTable rows of a drive listing into the item_goudrive_list layout and supplies
 * sticky section headers keyed on each row's code. The setters only store flags, a listener and a
 * search term that bindViewHolder reads on each bind, so a change shows only on rows bound after
 * it. bindViewHolder picks between the arrow and the more button, and sets the background colour,
 * the icon, the highlighted name and the optional time line, leaving icon choice to setIcon and
 * setFileIcon. getHeaderId and onBindHeaderViewHolder both read the same element of list for a
 * position.
 */
package com.pelnono.goudrive.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.Config
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.load
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.utils.IconUtils
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.view.IconFontTextView
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.model.type.GouDriveFileType
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

import java.text.SimpleDateFormat

import javax.inject.Inject

/**
 * Open, so subclasses can change how rows bind; it uses the same row layout as
 * RecycleBinTypeAdapter.
 */
open class GouDriveListAdapter @Inject constructor() :
    BaseNormalAdapter<ResourceTable>(
        R.layout.item_goudrive_list,
        arrayListOf()
    ), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /** 是否显示操作按钮 */
    private var isShowAction = false
    /**
     * Only read during binding, so rows already on screen keep their old right-side container
     * visibility until they are rebound.
     */
    fun setIsShowAction(isShowAction: Boolean) {
        this.isShowAction = isShowAction
    }

    /** 是否隐藏小标题 */
    private var isHideCreateTime = false
    /**
     * Besides hiding the time line, true also turns off the pinned-row background chosen in
     * getBackgroundRes.
     */
    fun setIsHideCreateTime(isHideCreateTime: Boolean){
        this.isHideCreateTime = isHideCreateTime
    }

    /** 点击回调事件 */
    private var onClickPositionListener: OnClickPositionListener<ResourceTable>? = null
    fun setOnClickPositionListener(onClickPositionListener: OnClickPositionListener<ResourceTable>) {
        this.onClickPositionListener = onClickPositionListener
    }

    // 搜索关键词
    private var searchContent: String? = null
    /**
     * Passed with the item name to KeyWordUtils.matcherSearchTitle; it stays null until this is
     * first called.
     */
    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }

    override fun bindViewHolder(holder: ViewHolder, item: ResourceTable, position: Int) {

        // 侧滑框
        holder.setVisible(R.id.rl_container_right, isShowAction)
        // The arrow and the more button are exclusive: the more button shows exactly when the
        // arrow is not VISIBLE, so the special types in isShowRightArrow get an arrow and all
        // other rows get the menu.
        val mTvGouDriveRight = holder.getView(R.id.ift_gou_drive_right) as IconFontTextView
        // 箭头
        mTvGouDriveRight.visibility = if (isShowRightArrow(item.type)) View.VISIBLE else View.GONE
        // 文件 更多按钮
        holder.setVisible(R.id.rl_item_folder_action, mTvGouDriveRight.visibility != View.VISIBLE)

        // 根据条目状态设置item背景色
        holder.setBackgroundRes(
            R.id.rl_gou_drive_list_container,
            getBackgroundRes(item)
        )

        // 设置icon
        setIcon(holder, item)

        // The name is drawn with color_bg_4e7fff applied, by KeyWordUtils, to the parts that match
        // searchContent.
        holder.setText(
            R.id.tv_item_folder_name, KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(context, R.color.color_bg_4e7fff),
                item.name,
                searchContent
            )
        )

        // The time line shows only for rows of type 1 while it is not hidden; when isShowSize is
        // true the text is the fitted size text, one space, then the formatted createDate,
        // otherwise just the date.
        if (!isHideCreateTime && item.type == 1) {
            holder.setVisible(R.id.tv_item_folder_update_time, true)
            // 文件夹不显示size
            val createTime = getFormatTime(
                simpleDateFormat = SimpleDateFormat(
                    context.getString(
                        R.string.collect_update_time_format
                    )
                ),
                date = item.createDate
            )
            holder.setText(
                R.id.tv_item_folder_update_time,
                (if (isShowSize(item)) "${byte2FitMemorySizeOfFavorites(item.size)} $createTime" else createTime)
            )
        } else {
            // Clearing the text as well as hiding it keeps a recycled holder from showing a
            // previous row's time.
            holder.setVisible(R.id.tv_item_folder_update_time, false)
            holder.setText(R.id.tv_item_folder_update_time, "")
        }
        // 更多按钮
        holder.setClickListener(R.id.rl_item_folder_action) {
            // position is captured at bind time, so the listener gets the index this row had when
            // it was last bound.
            onClickPositionListener?.onClickPosition(item, position)
        }
    }

    /**
     * Pinned rows return -1; other rows use the character code of the first character of code, so
     * rows whose codes start with the same character share a header id, and a null code also
     * yields -1.
     */
    override fun getHeaderId(position: Int): Long =
        if ((list[position] as ResourceTable).isTop) -1 else (list[position] as ResourceTable).code?.get(
            0
        )?.code?.toLong() ?: -1

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object :
            RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_header, parent, false)
            ) {}

    /**
     * The header shows the whole code string, while its id reflects only the first character.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = (list[position] as ResourceTable).code
    }

    /**
     * 设置文件icon
     * 文件夹使用默认图标，分享日志、回收站、文档 icon单独设置，其余按文件设置
     */
    private fun setIcon(holder: ViewHolder, model: ResourceTable) {
        val mIvIcon = holder.getView(R.id.iv_item_folder_icon) as ImageView

        // Folders load skyDriveMediaIp plus icon with the default folder drawable; other rows go
        // by type, the three special types getting a fixed drawable with an empty path.
        if (model.isDir) {
            mIvIcon.load(Config.skyDriveMediaIp + model.icon, R.drawable.icon_folder_default)
        } else {
            when (model.type) {
                GouDriveFileType.SHARE_LOG -> mIvIcon.load("", R.drawable.icon_share_log) // 分享日志
                GouDriveFileType.RECYCLE_BIN -> mIvIcon.load("", R.drawable.icon_recycle_bin) // 回收站
                GouDriveFileType.PRIVATE_SPACE_HELP -> mIvIcon.load("", R.drawable.icon_text) // 文档
                else -> {
                    setFileIcon(model, mIvIcon) // 文件icon
                }
            }

        }
    }

    /** 设置文件icon */
    private fun setFileIcon(model: ResourceTable, mIvIcon: ImageView) {
        // auditResult 小于 10000 时加载缩略图，否则展示默认图标
        if (10000 > (if (TextUtils.isEmpty(model.auditResult)) -1L else model.auditResult?.toLong() ?: -1L)) {
            // 类型 6 取 location，其余取 icon
            val thumbLoc =
                if (IconUtils.getFileType(model.mime) == 6) model.location else model.icon
            // An empty auditResult counts as -1 and so takes this thumbnail branch; a parsed value
            // of 10000 or more takes the else branch with an empty path. The path is empty when
            // thumbLoc is empty, used as is when it starts with http, and otherwise prefixed with
            // skyDriveMediaIp, e.g. a/b.jpg becomes skyDriveMediaIp + a/b.jpg; the drawable from
            // GouDriveUtils.getFileIcon is passed in both branches.
            mIvIcon.load(
                if (TextUtils.isEmpty(thumbLoc)) "" else if (thumbLoc!!.startsWith("http")) thumbLoc else Config.skyDriveMediaIp + thumbLoc,
                GouDriveUtils.getInstance().getFileIcon(
                    model.name,
                    model.mime,
                    model.mimeType,
                    model.auditResult
                )
            )
        } else {
            // 默认缩略图
            mIvIcon.load(
                "",
                GouDriveUtils.getInstance().getFileIcon(
                    model.name,
                    model.mime,
                    model.mimeType,
                    model.auditResult
                )
            )
        }
    }

    /**
     * isCheck is tested first, so a checked pinned row gets the checked colour; isTop alone
     * colours a row only while the time line is not hidden.
     */
    private fun getBackgroundRes(model: ResourceTable): Int = when {
        model.isCheck -> R.color.color_bg_4e7fff
        model.isTop && !isHideCreateTime -> R.color.color_bg_232328
        else -> R.color.transparent
    }

    // 文件夹及 mimeType 为 9、1、5 的不显示文件大小
    private fun isShowSize(model: ResourceTable): Boolean = when {
        // Checks run in order, so any folder hides its size whatever its mimeType.
        model.isDir -> false // 文件夹
        model.mimeType == 9 -> false
        model.mimeType == 1 -> false
        model.mimeType == 5 -> false
        else -> true
    }

    /** 是否展示最右箭头 */
    private fun isShowRightArrow(type: Int) =
        type == GouDriveFileType.SHARE_LOG ||
                type == GouDriveFileType.RECYCLE_BIN ||
                type == GouDriveFileType.SYSTEM ||
                type == GouDriveFileType.PRIVATE_SPACE_HELP

}
