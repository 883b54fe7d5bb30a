/*
 * Lists the current user's invite rewards. In initView, an injected InviteRecordAdapter is
 * attached to the shared recycler layout. getData then obtains InviteRecordViewModel, starts
 * loading the reward list and observes recordList. Each emitted list replaces the adapter contents
 * and switches the empty view.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.InviteRecordAdapter
import com.pelnono.goudrive.model.RewardModel
import com.pelnono.goudrive.viewmodel.InviteRecordViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.android.synthetic.main.layout_recyclerview.*

import java.util.ArrayList

import javax.inject.Inject

/**
 * 邀请记录界面
 */
@AndroidEntryPoint
class GouDriveInviteRecordActivity: Hilt_GouDriveInviteRecordActivity() {

    /**
     * Opens this screen from any Context; the invite screen calls it from its toolbar.
     */
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, GouDriveInviteRecordActivity::class.java))
        }
    }

    @Inject lateinit var inviteRecordAdapter: InviteRecordAdapter

    lateinit var inviteRecordViewModel: InviteRecordViewModel

    override fun showToolbar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.invite_record))
        baseRecyclerView.init(inviteRecordAdapter)
    }

    override fun getData() {
        super.getData()
        inviteRecordViewModel = ViewModelProviders.of(this).get(InviteRecordViewModel::class.java)
        inviteRecordViewModel.getRewardList()
        // Observing after the load has started still delivers the result, because LiveData hands
        // its latest value to a newly active observer.
        observeData()
    }

    private fun observeData() {
        inviteRecordViewModel.recordList.observe(this, Observer<ArrayList<RewardModel>> {
            // An empty list shows the NO_DATA state, and any non-empty list dismisses the empty
            // view before the rows are set.
            baseEmptyView.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
            inviteRecordAdapter.setList(it)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

}
