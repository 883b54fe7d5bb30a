/*
 * Paged list of feedback entries. Every row shows its creation date and opens
 * FeedBackDetailAcitvity with the item and type when tapped. When type is "Complaint", the row
 * also shows the module name and icon and fills its content text with category names read
 * asynchronously from the dictionary table. Any other type shows the feedback text, limited to two
 * lines.
 */
package com.pelnono.user.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.IconUtils
import com.pelnono.base.utils.TimeUtil
import com.pelnono.user.R
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.ui.FeedBackDetailAcitvity

import javax.inject.Inject

class FeedBackListAdapter @Inject constructor(val type: String) :
    BasePagedAdapter<FeedBackInfoEntity>(R.layout.item_feedback_list) {
    override fun bindViewHolder(holder: ViewHolder, item: FeedBackInfoEntity, position: Int) {
        holder.setText(
            R.id.tv_time,
            TimeUtil.getInstance()?.getFormatDate(item.createTime)
        )
        val tv_content = holder.getView<View>(R.id.tv_content) as TextView
        // Exact, case-sensitive match; any other type value takes the plain feedback branch.
        if ("Complaint" == type) {
            holder.setText(R.id.tv_sub, item.moduleName)
            val iv_complaint_avatar = holder.getView<View>(R.id.iv_complaint_avatar) as ImageView
            // No icon is loaded when moduleName is null or getTextFileIcon returns null.
            val icon = item.moduleName?.let { IconUtils.getTextFileIcon("", it) }
            if (icon != null) {
                iv_complaint_avatar.load(icon)
            }
            val ll_complaint_object = holder.getView<View>(R.id.ll_complaint_object) as LinearLayout
            ll_complaint_object.visibility = View.VISIBLE
            // complaint categories are dictionary entries of type 3
            tv_content.setTag(R.id.tv_content, item)
            roomIoMain(
                {
                    UserDb.instance().dictionarieInfoDao().queryAllInfoByType(3)
                },
                {
                    // Identity check: if the view now holds another item, the stale result is
                    // dropped rather than shown in the wrong row.
                    if (tv_content.getTag(R.id.tv_content) === item) {
                        tv_content.text = dbResult(it, item)
                    }
                }
            )
        } else {
            tv_content.text = item.feedbackContent
            tv_content.maxLines = 2
        }
        holder.itemView.setOnClickListener {
            FeedBackDetailAcitvity.startActivity(holder.context, item, type)
        }
    }

    /**
     * Joins dictionary names for the item's ids with "/". For ids [5, 7] with 5→"Spam" and
     * 7→"Fraud", it gives "Spam/Fraud". An id missing from the table adds no name but still gets
     * its separator, so [5, 9] gives "Spam/".
     */
    private fun dbResult(ids: List<DictionarieInfo>?, item: FeedBackInfoEntity): String {
        val result: List<DictionarieInfo> = ids ?: arrayListOf()
        val build = StringBuilder()
        val resultIds = item.dictionariesIds ?: arrayListOf()
        resultIds.forEach { id ->
            for (info in result) {
                if (info.id == id) {
                    build.append(info.name)
                    break
                }
            }
            // The separator is skipped by comparing against the value of the last id, not its
            // position.
            if (id != resultIds[resultIds.size - 1]) {
                build.append("/")
            }
        }
        return build.toString()
    }
}
