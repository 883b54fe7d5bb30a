/*
 * Shows the upload records stored in GouDriveDb as a sticky-header list. onLazyLoad reads every
 * record into uploadFileList, and sortAndSetData filters and sorts a copy of it on the io
 * scheduler before handing the result to the adapter and the empty view on the main thread.
 * isExistFinish and isFilterFinish are shared by that filter and by the public actions: deleting
 * state-4 records, batch mode and start/pause all. Each action edits the records and then calls
 * sortAndSetData again.
 */
package com.pelnono.goudrive.ui.fragment

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.UploadFileListAdapter
import com.pelnono.goudrive.comparator.UploadComparator
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.event.UpdateUploadSuccessEvent
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.layout_recyclerview.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class GouDriveUploadFileListFragment : Hilt_GouDriveUploadFileListFragment() {

    /**
     * 列表是否存在已完成项
     */
    private var isExistFinish = false

    /**
     * 是否显示的是正在传输的列表
     */
    private var isFilterFinish = false

    @Inject
    lateinit var uploadFileListAdapter: UploadFileListAdapter

    /**
     * Master copy of the records; the adapter may hold only the filtered subset, but with the same
     * element objects.
     */
    private var uploadFileList = ArrayList<UploadFileTable>()

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Without this registration, event() never receives UpdateUploadSuccessEvent.
        EventBus.getDefault().register(this)
    }

    override fun getLayoutId() = R.layout.layout_recyclerview

    override fun initView() {
        super.initView()
        requireView().baseEmptyView.setState(EmptyView.Status.DISMISS)
        requireView().baseEmptyView.setEmptyMsg(R.string.upload_list_empty_tip)
        requireView().baseRecyclerView.init(uploadFileListAdapter)
        val decoration = StickyRecyclerHeadersDecoration(uploadFileListAdapter)
        requireView().baseRecyclerView.addItemDecoration(decoration)
        // Sticky headers are cached, so every full data-set change, such as notifyDataSetChanged
        // in startOrPauseAll, must invalidate them or stale headers stay on screen.
        uploadFileListAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Cleared before the async query so a repeated lazy load replaces the list instead of
        // appending to it.
        uploadFileList.clear()

        roomIoMain({
            //获取全部上传文件列表
            GouDriveDb.instance().uploadFileDao().queryAll()
        }, {
            uploadFileList.addAll(it)
            sortAndSetData()
        })
    }

    private fun sortAndSetData() {
        // Filters a copy so the background pass never iterates the field while the main thread
        // edits it. The pass also sets isExistFinish as a side effect. Example: states [0, 4, 2]
        // with isFilterFinish true yield [0, 2] sorted, and isExistFinish becomes true.
        Flowable.fromIterable(ArrayList(uploadFileList)).filter {
            //如果还未获取到有无已完成数据，则判断一次
            if (!isExistFinish && it.uploadState == 4) {
                isExistFinish = true
            }
            if (isFilterFinish && it.uploadState == 4) {
                return@filter false
            }
            return@filter true
        }.toSortedList(UploadComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                uploadFileListAdapter.setData(it as ArrayList<UploadFileTable>)
                // view is null once the fragment's view is gone, and the safe calls then skip the
                // empty-state update.
                view?.baseEmptyView?.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
            }
    }

    /**
     * 删除上传完成日志
     */
    fun delUploadFinishLog() {
        // No-op unless a state-4 record has been seen and the adapter list is non-empty.
        if (!isExistFinish) {
            return
        }
        if (uploadFileListAdapter.list.isEmpty()) {
            return
        }
        PopCommonConfirmDialog(
            activity!!,
            activity!!.getString(R.string.pop_title_normal),
            activity!!.getString(R.string.transfer_finish_del_tip),
            activity!!.getString(R.string.sure),
            object : CommonCallBack {
                override fun callBack() {
                    //在子线程删除列表
                    thread {
                        GouDriveDb.instance().uploadFileDao()
                            .deleteByUploadState(4)
                    }
                    val iterator = uploadFileList.iterator()
                    while (iterator.hasNext()) {
                        val model = iterator.next()
                        if (model.uploadState == 4) {
                            iterator.remove()
                        }
                    }
                    //重置同步已完成状态
                    isExistFinish = false
                    sortAndSetData()
                }
            }).showAtBottom(activity!!.window.decorView)
    }

    /**
     * 执行批量操作View调用
     * @param isDoOperate 是否执行批量操作
     */
    fun batchOperateView(isDoOperate: Boolean) {
        // Entering batch mode snapshots the adapter list and hides state-4 records. Leaving batch
        // mode keeps uploadFileList and re-sorts it unfiltered.
        this.isFilterFinish = isDoOperate
        if (isDoOperate) {
            uploadFileList.clear()
            uploadFileList.addAll(uploadFileListAdapter.list)
        }
        sortAndSetData()
    }

    /**
     * 全部暂停或开始
     */
    fun startOrPauseAll(isStartAll: Boolean) {
        // Only changes in-memory states, to 0 or 2, skipping state 4. Because the elements are
        // shared, uploadFileList sees the change too.
        uploadFileListAdapter.list.forEach {
            if (it.uploadState != 4) {
                it.uploadState = if (isStartAll) 0 else 2
            }
        }
        uploadFileListAdapter.notifyDataSetChanged()
    }

    /**
     * 修改上传成功事件监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(updateUploadSuccessEvent: UpdateUploadSuccessEvent) {
        // Overwrites the flag outright, so an event reporting false also clears it.
        isExistFinish = updateUploadSuccessEvent.isUploadSuccess
    }

}
