/*
 * Shows the account-cancellation guide screen: a set of option rows that each open another screen,
 * the user's registration time, and a paged list of contacts. initView binds the rows from
 * included layouts, registers one single-click listener on all of them, and starts a background
 * thread that loads contacts from UserRelationDb. pageForContact then slices that list and posts
 * the adapter and button updates back to the UI thread. initValue fills in the registration time,
 * and onActivityResult passes an OK result for request 71 back to the caller.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.TimeUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.R
import com.pelnono.user.adapter.GuideUserAdapter
import com.pelnono.user.db.UserRelationDb
import com.pelnono.user.db.table.UserRelationshipTable
import kotlinx.android.synthetic.main.activity_cancellation_guide.*
import kotlin.concurrent.thread

/**
 * description：注销功能导航的activity
 */
class CancellationGuideActivity : BaseActivity() {
    lateinit var llGuideTransfer: LinearLayout
    lateinit var llGuideChange: LinearLayout
    lateinit var llGuideDel: LinearLayout
    lateinit var llGuideReport: LinearLayout
    lateinit var llGuideSet: LinearLayout
    lateinit var llGuideProposal: LinearLayout
    lateinit var llSureCancellation: LinearLayout
    lateinit var llCancelCancellation: LinearLayout
    lateinit var tvBottomBtnContact: TextView
    private var userId: Long = 0
    private lateinit var tvRegTime: TextView
    lateinit var mRcyListContact: RecyclerView
    private lateinit var adapter: GuideUserAdapter
    /**
     * Number of 12-contact pages shown so far; pageForContact increments it before computing how
     * many rows to show.
     */
    private var contactPage = 0
    private lateinit var userRelationshipTableList: List<UserRelationshipTable>
    override fun getLayoutId(): Int {
        return R.layout.activity_cancellation_guide
    }

    override fun initValue() {
        super.initValue()
        // Keeps a non-zero userId; otherwise takes the id of the logged-in user from App.
        userId = if (userId == 0L) App.instance.getUserInfo.id else userId
        setRegTime(App.instance.getUserInfo.regTime)
    }

    /**
     * tvRegTime must already be bound in initView, or this lateinit access throws; a null TimeUtil
     * instance or a null conversion leaves the text empty.
     */
    private fun setRegTime(time: Long) {
        val sTime = TimeUtil.getInstance()?.convert(time) ?: ""
        tvRegTime.text = sTime
    }


    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.acct_canc))
        llGuideTransfer = layout_cancellation_guide.findViewById(R.id.ll_guide_transfer)
        llGuideChange = layout_cancellation_guide.findViewById(R.id.ll_guide_change)
        llGuideDel = layout_cancellation_guide.findViewById(R.id.ll_guide_del)
        llGuideReport = layout_cancellation_guide.findViewById(R.id.ll_guide_report)
        llGuideSet = layout_cancellation_guide.findViewById(R.id.ll_guide_set)
        llGuideProposal = layout_cancellation_guide.findViewById(R.id.ll_guide_proposal)
        llSureCancellation = layout_cancellation_guide.findViewById(R.id.ll_sure_cancellation)
        llCancelCancellation = layout_cancellation_guide.findViewById(R.id.ll_cancel_cancellation)
        tvBottomBtnContact = layout_cancellation_contact.findViewById(R.id.tv_bottom_btn_contact)
        tvRegTime = layout_cancellation_tip.findViewById(R.id.tv_reg_time)
        mRcyListContact = layout_cancellation_contact.findViewById(R.id.rcy_list_contact)
        // Every view here routes to singleClickListener, whose when matches by identity against
        // these fields, so they must be bound before any click arrives.
        val views = arrayOf(llGuideTransfer, llGuideChange, llGuideDel, llGuideReport,
                llGuideSet, llGuideProposal, llSureCancellation, llCancelCancellation, tvBottomBtnContact)
        setViews(singleClickListener, *views)
        setContact()
    }

    private fun setContact() {
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRcyListContact.layoutManager = manager
        adapter = GuideUserAdapter(this)
        mRcyListContact.adapter = adapter
        // The database query runs off the main thread, which is why pageForContact posts every
        // view change through runOnUiThread.
        thread {
            userRelationshipTableList = UserRelationDb.instance().userRelation()
                    .getAllExceptMeAndSystem(App.instance.getUserInfo.id, 0)
            pageForContact()
        }

    }

    /**
     * 分页加载联系人，每页12个
     */
    private fun pageForContact() {
        // With 30 contacts, page 1 gives size 12 and a tip of 18 remaining; page 3 gives 36, which
        // is clamped to 30, hides the button and leaves 0 remaining.
        contactPage += 1
        var size = contactPage * 12
        if (userRelationshipTableList == null) return
        if (size >= userRelationshipTableList!!.size) {
            size = userRelationshipTableList!!.size
            runOnUiThread { tvBottomBtnContact.visibility = View.GONE }
        }
        val tip = getString(R.string.guide_contact_num_tip, userRelationshipTableList!!.size - size)
        runOnUiThread { tvBottomBtnContact.text = tip }
        // subList is a view of the loaded list, so it is copied into a new ArrayList before the
        // adapter receives it.
        val userRelationshipTables = userRelationshipTableList!!.subList(0, size)
        // With no contacts the adapter is left untouched, though the tip text and the hidden
        // button are still posted.
        if (size <= 0) return
        runOnUiThread {
            adapter.setData(ArrayList(userRelationshipTables))
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * This property initializer runs during construction, so the listener exists before initView
     * passes it to setViews.
     */
    var singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {

            when (v) {
                llGuideTransfer -> TransferDataActivity.startActivity(this@CancellationGuideActivity.context)
                llGuideChange->CheckAccountActivity.startActivity(this@CancellationGuideActivity.context)//跳到查看关联下的手机账号的activity
                // Shows a toast only; no screen is opened.
                llGuideDel -> ToastUtils.success("删除痕迹")
                llGuideReport -> ChooseFriendsActivity.startActivity(this@CancellationGuideActivity.context, 1, 77)
                llGuideSet->SettingPrivacyActivity.startActivity(this@CancellationGuideActivity.context)
                llGuideProposal->FeedBackActivity.startActivity(this@CancellationGuideActivity.context)
                llSureCancellation -> AcctCancAgreementActivity.startActivity(this@CancellationGuideActivity.context)
                llCancelCancellation -> finish()
                tvBottomBtnContact -> {
                    // Only logs; no further page is requested here.
                    KLog.json("加载更多通讯录的人")
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //请求码71返回成功时，回传结果并关闭页面
        if (Activity.RESULT_OK == resultCode) {
            // Non-OK results and other request codes are ignored.
            when (requestCode) {
                71 -> {
                    setResult(Activity.RESULT_OK, Intent())
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Passes no extras, so initValue falls back to the logged-in user's id.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CancellationGuideActivity::class.java))
        }

    }


}
