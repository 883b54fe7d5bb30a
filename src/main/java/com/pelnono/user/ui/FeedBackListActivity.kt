/*
 * Lists feedback records in a paged list and clears the stored feedback unread count when the
 * screen opens. The base list class drives loading, while this class supplies the adapter and
 * attaches it to baseRecyclerView. clearUnReadNum reads the FeedBackTable row from Room. dbResult
 * then saves a new row with one counter zeroed and the other copied, and posts that row in a
 * FeedBackUpdateEvent.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.ui.BaseListActivity
import com.pelnono.user.R
import com.pelnono.user.adapter.FeedBackListAdapter
import com.pelnono.user.db.FeedBackDb
import com.pelnono.user.db.table.FeedBackTable
import com.pelnono.user.event.FeedBackUpdateEvent
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.viewmodel.FeedBackListViewModel

import org.greenrobot.eventbus.EventBus

class FeedBackListActivity : BaseListActivity<FeedBackInfoEntity, FeedBackListViewModel>() {
    var adapter = FeedBackListAdapter("Feedback")
    /**
     * FEED_TYPE zeroes the feedback count; any other value, such as COMPLAINT_TYPE, zeroes the
     * complaint count.
     */
    private val FEED_TYPE = 1
    val COMPLAINT_TYPE = 2

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, FeedBackListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun adapter(): BasePagedAdapter<FeedBackInfoEntity> {
        return adapter
    }

    override fun showToolbar(): Boolean = true

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.feedback_record))
        val recyclerView = f<RecyclerView>(R.id.baseRecyclerView)
        recyclerView?.apply {
            adapter = this@FeedBackListActivity.adapter
        }
        clearUnReadNum(FEED_TYPE)
    }

    private fun clearUnReadNum(type: Int) {
        roomIoMain({ FeedBackDb.instance().feedBackDao().getFeedBackTable(0) }) {
            // If no row is stored, nothing is saved and no event is posted.
            if (it == null) return@roomIoMain
            dbResult(type, it)
        }
    }

    private fun dbResult(type: Int, t: FeedBackTable) {
        // Only the two counters are set. For example, type 1 with a stored complaint count of 3
        // saves feedback 0 and complaint 3.
        val table = FeedBackTable()
        if (type == FEED_TYPE) {
            table.feedBackUnReadNum = 0
            table.complaintUnReadNum = t.complaintUnReadNum
        } else {
            table.complaintUnReadNum = 0
            table.feedBackUnReadNum = t.feedBackUnReadNum
        }
        roomIoMain({ FeedBackDb.instance().feedBackDao().saveOrInsert(table) }) {
            // Posted from the completion block of the save and carries the new counts.
            val event = FeedBackUpdateEvent()
            event.feedBackTable = table
            EventBus.getDefault().post(event)
        }
    }
}
