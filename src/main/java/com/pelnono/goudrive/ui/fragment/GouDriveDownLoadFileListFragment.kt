/*
 * Shows the download records from the transfer database in a sticky-header list, sorted by
 * DownLoadComparator. Rows are kept in downLoadList, and every refresh goes through
 * sortAndSetData, which copies that list, filters and sorts it on an IO thread, and hands the
 * result to the adapter on the main thread. The isExistFinish flag records whether any finished
 * record exists. It is set during filtering, overwritten by UpdateDownloadSuccessEvent, and
 * checked before the clear-finished dialog opens. isFilterFinish hides finished rows while batch
 * mode is on.
 */
package com.pelnono.goudrive.ui.fragment

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.DownLoadFileListAdapter
import com.pelnono.goudrive.comparator.DownLoadComparator
import com.pelnono.goudrive.event.UpdateDownloadSuccessEvent
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import javax.inject.Inject

@AndroidEntryPoint
class GouDriveDownLoadFileListFragment : Hilt_GouDriveDownLoadFileListFragment() {

    @Inject
    lateinit var downLoadFileListAdapter: DownLoadFileListAdapter

    /**
     * Source list for every sort. The adapter only ever receives sorted, filtered copies of it.
     */
    private var downLoadList: ArrayList<DownLoadFileTable> = arrayListOf()

    /**
     * Volatile because the sort's filter writes it on an IO thread, while the main thread reads it
     * and resets it.
     */
    @Volatile
    private var isExistFinish = false

    private var sortDisposable: Disposable? = null

    /**
     * When true, sortAndSetData leaves records with state 5 out of the adapter.
     */
    private var isFilterFinish = false

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Needed so the event subscriber at the bottom receives UpdateDownloadSuccessEvent.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<EmptyView>(R.id.baseEmptyView).setState(EmptyView.Status.DISMISS)
        requireView().findViewById<EmptyView>(R.id.baseEmptyView).setEmptyMsg(R.string.download_list_empty_tip)

        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).init(downLoadFileListAdapter)

        val decoration = StickyRecyclerHeadersDecoration(downLoadFileListAdapter)
        requireView().findViewById<RecyclerView>(R.id.baseRecyclerView).addItemDecoration(decoration)
        // Cached sticky headers go stale after a full data change, so they are invalidated
        // whenever the adapter reports onChanged.
        downLoadFileListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first lambda reads every row, and the second replaces the in-memory list with those
        // rows and re-sorts.
        roomIoMain({
            TransferDb.instance().downLoadFileDao().queryAll()
        }, {
            downLoadList.clear()
            downLoadList.addAll(it)
            sortAndSetData()
        })
    }

    @SuppressLint("CheckResult")
    private fun sortAndSetData() {
        // Disposing the previous pipeline stops an older, slower sort from overwriting a newer
        // result.
        sortDisposable?.dispose()
        // The flag and the list are snapshotted so the background work sees stable inputs even if
        // they change during the sort.
        val filterFinish = isFilterFinish
        sortDisposable = Flowable.fromIterable(ArrayList(downLoadList))
            .filter {
                // state 5 marks a finished download
                if (!isExistFinish && it.downState == 5) {
                    // This runs before the hide check, so finished rows still set the flag even
                    // when they are filtered out.
                    isExistFinish = true
                }
                return@filter if (filterFinish && it.downState == 5) {
                    false
                } else {
                    true
                }
            }
            .toSortedList(DownLoadComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                downLoadFileListAdapter.setData(it as ArrayList<DownLoadFileTable>)
                // Example: states [5, 1] with filtering on gives a one-item list, so the empty
                // view is dismissed. With only [5], the list is empty and NO_DATA is shown.
                view?.findViewById<EmptyView>(R.id.baseEmptyView)?.setState(if (it.isEmpty()) {
                    EmptyView.Status.NO_DATA
                } else {
                    EmptyView.Status.DISMISS
                })
            }
    }

    /**
     * 清除下载完成记录
     */
    fun delDownLoadFinishLog() {
        if (!isExistFinish || downLoadFileListAdapter.list.isEmpty()) {
            return
        }
        // The activity!! calls require the fragment to be attached.
        PopCommonConfirmDialog(activity!!, activity!!.getString(R.string.pop_title_normal),
            activity!!.getString(R.string.transfer_finish_del_tip), activity!!.getString(R.string.sure),
            object : CommonCallBack {
                override fun callBack() {
                    // The database delete runs on its own thread and is not awaited, so the
                    // in-memory removal and re-sort below proceed at once.
                    thread {
                        TransferDb.instance().downLoadFileDao().deleteByDownState(5)
                    }
                    val subList = downLoadList.iterator()
                    while (subList.hasNext()) {
                        val data = subList.next()
                        if (data.downState == 5) {
                            subList.remove()
                        }
                    }
                    isExistFinish = false
                    sortAndSetData()
                }
            }).showAtBottom(activity!!.window.decorView)
    }

    /**
     * 批量操作刷新视图
     */
    fun batchOperateUpdateView(isDoBatchOperate: Boolean) {
        this.isFilterFinish = isDoBatchOperate
        // Entering batch mode re-seeds the source list from the adapter's currently shown rows.
        // Leaving it re-sorts the existing list with the filter off.
        if (isDoBatchOperate) {
            downLoadList.clear()
            downLoadList.addAll(downLoadFileListAdapter.list)
        }
        sortAndSetData()
    }

    /**
     * 开始或暂停全部下载
     */
    fun startOrPauseAll(isStartAll: Boolean) {
        // This changes the adapter's items in place and writes nothing to the database. Rows with
        // state 5 are skipped, and the rest get 0 when starting all and 2 otherwise.
        for (downLoadFileTable in downLoadFileListAdapter.list) {
            if (downLoadFileTable.downState != 5) {
                downLoadFileTable.downState = if (isStartAll) {
                    0
                } else {
                    2
                }
            }
        }
        // A full-change notify also triggers the onChanged observer, which refreshes the sticky
        // headers.
        downLoadFileListAdapter.notifyDataSetChanged()
    }

    /**
     * 监听是否完成
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(updateDownloadSuccessEvent: UpdateDownloadSuccessEvent) {
        // This overwrites the flag with the event's value, so it can also clear it.
        isExistFinish = updateDownloadSuccessEvent.isDownloadSuccess
    }

}
