/*
 * Shows the contents of a share link described by a ShareDetailModel from the launch intent.
 * initValue checks shareInfo. When it is 0, it copies the batch flag, end time, id and title, then
 * calls assemblyData. Otherwise it shows the empty state and hides the title. assemblyData sorts
 * the resources by path length on the io scheduler and fills shareAllFiles on the main thread. It
 * then passes either the first item or the fully re-sorted list to setView, which sets the empty
 * state, the title and the adapter list.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.view.EmptyView
import com.pelnono.goudrive.R
import com.pelnono.goudrive.comparator.ShareFileComparator
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.ShareDetailModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/***
 * 分享详情页面
 */
@AndroidEntryPoint
class GouDriveShareDetailActivity : Hilt_GouDriveShareDetailActivity() {

    /**
     * Stays 0 when shareInfo is not 0 or shared is null.
     */
    private var endTime: Long = 0L
    /**
     * Holds at most one item: the resource with the shortest path when batch is 0.
     */
    private var shareFirstFiles: ArrayList<ResourceTable> = arrayListOf()
    private var detailModel: ShareDetailModel? = null

    override fun getIntentData() {
        super.getIntentData()
        detailModel = intent.getSerializableExtra("extra_data_model") as ShareDetailModel
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.link_share)
        findViewById<EmptyView>(R.id.baseEmptyView).setEmptyMsg(R.string.share_link_no_exist_tip)
    }

    override fun initValue() {
        super.initValue()
        // Throws if the intent carried no "extra_data_model".
        if (detailModel!!.shareInfo == 0) {
            batch = detailModel!!.batch
            detailModel?.shared?.let {
                endTime = it.endtime
                shareId = it.sharedId
                shareTitle = it.title
            }
            assemblyData()
        } else {
            findViewById<EmptyView>(R.id.baseEmptyView).setState(EmptyView.Status.NO_DATA)
            findViewById<TextView>(R.id.tv_gou_drive_share_detail_title).visibleOrGone(false)
        }
    }

    /***
     * 按路径长度对数据进行排序
     */
    private fun assemblyData() {
        Flowable.fromIterable(detailModel!!.resources)
            .toSortedList { res1: ResourceTable, res2: ResourceTable ->
                val path1 = res1.path?.length?.toLong() ?: 0L
                val path2 = res2.path?.length?.toLong() ?: 0L
                if (path1 < path2) -1 else if (path1 == path2) 0 else 1
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { shareDetailList: List<ResourceTable> ->
                shareAllFiles.clear()
                if (batch == 0) {
                    shareAllFiles.addAll(shareDetailList)
                    shareFirstFiles.clear()
                    if (shareAllFiles.isNotEmpty()) {
                        // With batch 0 only the shortest-path resource is listed, while
                        // shareAllFiles still keeps every resource.
                        shareFirstFiles.add(shareAllFiles[0])
                    }
                    setView(shareFirstFiles)
                } else {
                    // Sorts in place with ShareFileComparator, replacing the path-length order
                    // before the list is stored and shown.
                    Collections.sort(shareDetailList, ShareFileComparator())
                    shareAllFiles.addAll(shareDetailList)
                    setView(shareDetailList)
                }
            }
    }

    /***
     * 填充分享列表与标题,列表为空时显示空状态
     */
    private fun setView(dataList: List<ResourceTable>) {
        findViewById<EmptyView>(R.id.baseEmptyView).setState(
            if (dataList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
        )
        // The title uses the count of listed items, so batch 0 always reports at most 1.
        setShareTitle(dataList.size, endTime)
        findViewById<TextView>(R.id.tv_gou_drive_share_detail_title).visibleOrGone(dataList.isNotEmpty())
        shareDetailAdapter.setIsHideCreateTime(true)
        // The cast holds only when the passed list is an ArrayList.
        shareDetailAdapter.setList(dataList as ArrayList<ResourceTable>)
    }

    companion object {
        /**
         * Only "extra_data_model" is put, which getIntentData reads back.
         */
        fun startActivity(context: Context, detailModel: ShareDetailModel) {
            val intent = Intent(context, GouDriveShareDetailActivity::class.java)
            intent.putExtra("extra_data_model", detailModel)
            context.startActivity(intent)
        }
    }


}
