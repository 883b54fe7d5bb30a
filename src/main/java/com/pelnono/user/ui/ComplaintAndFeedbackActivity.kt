/*
 * On start it reads FeedBackDb row 0 on a background call and builds the two toolbar entries from
 * that row's feedback unread count. If complaints are unread, it saves a row with that count kept
 * and the complaint count set to zero, then posts a FeedBackUpdateEvent carrying it. If the read
 * fails, the toolbar is still built with a count of 0. The list rows go through the same
 * FeedBackListAdapter that adapter() hands to BaseListActivity.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseListActivity
import com.pelnono.user.R
import com.pelnono.user.adapter.FeedBackListAdapter
import com.pelnono.user.db.FeedBackDb
import com.pelnono.user.db.table.FeedBackTable
import com.pelnono.user.event.FeedBackUpdateEvent
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.viewmodel.ComplaintListViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Complaints and feedback: lists the user's complaints; the toolbar leads to writing feedback and
 * to the feedback records, the latter marked while FeedBackDb row 0 counts unread feedback replies.
 * Opening this screen clears the unread complaint count.
 */
class ComplaintAndFeedbackActivity : BaseListActivity<FeedBackInfoEntity, ComplaintListViewModel>() {
    var adapter = FeedBackListAdapter("Complaint")

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ComplaintAndFeedbackActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun adapter(): BasePagedAdapter<FeedBackInfoEntity> {
        return adapter
    }

    override fun showToolbar(): Boolean = true

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.complaint))
        // The base list's RecyclerView gets the same adapter instance that adapter() returns.
        f<RecyclerView>(R.id.baseRecyclerView)?.adapter = adapter
        roomIoMain({ FeedBackDb.instance().feedBackDao().getFeedBackTable(0) }, {
            setToolbarItems(it.feedBackUnReadNum)
            if (it.complaintUnReadNum != 0) clearComplaintUnRead(it)
        }) { setToolbarItems(0) }
    }

    private fun setToolbarItems(feedBackUnReadNum: Int) {
        val list = arrayListOf(
            HeadEntity(getString(R.string.iconfont_rename), getString(R.string.feedback_nav_title)),
            HeadEntity(getString(R.string.iconfont_share_record), getString(R.string.feedback_record), feedBackUnReadNum > 0)
        )
        // numTip carries the count on the record entry. The flag passed above is set only when
        // that count is above zero.
        list[1].numTip = feedBackUnReadNum
        toolbar?.rightList = list
        // Positions follow the list order above: 0 opens the feedback form, and any other position
        // opens the record list.
        toolbar?.itemClickListener = { _, _, position ->
            if (position == 0) FeedBackActivity.startActivity(this) else FeedBackListActivity.startActivity(this)
        }
    }

    private fun clearComplaintUnRead(t: FeedBackTable) {
        // A fresh table is filled instead of changing t. The feedback count is copied across so
        // the saved row keeps it. Example: 3 unread feedback and 2 unread complaints are saved as
        // 3 and 0.
        val table = FeedBackTable()
        table.feedBackUnReadNum = t.feedBackUnReadNum
        table.complaintUnReadNum = 0
        roomIoMain({ FeedBackDb.instance().feedBackDao().saveOrInsert(table) }) {
            // The event carries the saved counts, so subscribers receive the new values without
            // reading the database.
            val event = FeedBackUpdateEvent()
            event.feedBackTable = table
            EventBus.getDefault().post(event)
        }
    }
}
