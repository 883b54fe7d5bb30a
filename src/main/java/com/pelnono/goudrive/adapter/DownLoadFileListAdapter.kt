/*
 * Shows download records in a list whose sticky headers separate finished items (downState 5) from
 * the rest. Binding fills each row's text, icon, status icon and progress bar, then registers a
 * listener with DownLoadQueueUtil. Progress callbacks update the row in place, while any other
 * state change re-sorts and resets the whole list. Each row's itemView tag holds the bound downId,
 * so callbacks can tell whether their holder has been recycled for another record. The row menu
 * starts, pauses, removes or deletes records, and transfer-state changes go out over EventBus.
 */
package com.pelnono.goudrive.adapter

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.load
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.IconUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.componet_transfer.db.TransferDb
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.type.DownLoadState
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.goudrive.R
import com.pelnono.goudrive.comparator.DownLoadComparator
import com.pelnono.goudrive.event.UpdateDownloadSuccessEvent
import com.pelnono.goudrive.event.UpdateTransferStateEvent
import com.pelnono.goudrive.utils.DownLoadQueueUtil
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.thirdlib.roundcornerprogressbar.RoundCornerProgressBar
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.widget.PopGridGroupMenu
import java.text.SimpleDateFormat
import java.util.Collections
import javax.inject.Inject
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class DownLoadFileListAdapter @Inject constructor(
) : BaseNormalAdapter<DownLoadFileTable>(R.layout.item_file_upload_download, mutableListOf()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The isDownLoading value last posted by postDownLoadStateEvent, so repeated progress ticks
     * can skip posting an unchanged state.
     */
    private var lastState = false

    override fun bindViewHolder(
        holder: ViewHolder,
        item: DownLoadFileTable,
        position: Int
    ) {
        holder.setText(R.id.tv_file_name, item.fileName)
        holder.setText(R.id.tv_file_desc, getDesc(item, ""))
        // DownLoadListener reads this tag back as a Long to check that the holder still shows this
        // record before touching its views.
        holder.itemView.tag = item.downId
        val ivFileIcon = holder.getView<ImageView>(R.id.iv_file_icon)
        // A null path becomes an empty string, and the mime-based icon is passed alongside it.
        ivFileIcon.load(
            item.downLoadFilePath ?: "",
            IconUtils.getTextFileIcon(item.mime)
        )
        setTransferStatusView(holder, item.downState)
        // The progress bar is hidden only for completed records (state 5).
        updateDownLoadProgress(
            holder,
            item.readLength,
            item.fileSize,
            item.downState != 5
        )
        holder.setClickListener(R.id.rl_item_folder_action) {
            showOperateMenu(holder, item)
        }
        // A listener is registered on every bind, so a holder reused for another record gets a
        // listener for that record too.
        setDownLoadListener(holder, item)
    }

    /**
     * 设置监听
     */
    private fun setDownLoadListener(
        holder: ViewHolder,
        downLoadFileTable: DownLoadFileTable
    ) {
        // Completed records get no further callbacks, so no listener is registered for them.
        if (downLoadFileTable.downState == 5)
            return
        DownLoadQueueUtil.getInstance()
            .addHttpNextListener(
                downLoadFileTable.downId,
                DownLoadListener(holder, downLoadFileTable)
            )
    }

    /**
     * 更新状态view
     */
    private fun updateDownLoadView(
        downLoadFileTable: DownLoadFileTable,
        holder: ViewHolder,
        @DownLoadState downLoadState: Int,
        netSpeed: String
    ) {
        // The state is written to the record even when the holder has moved on, so later binds and
        // the sort see the latest state.
        val tag = holder.itemView.tag as Long
        val isCurrent: Boolean = tag == downLoadFileTable.downId
        downLoadFileTable.downState = downLoadState
        // Progress (state 1) only refreshes the status icon and description, and only when this
        // holder still shows the record. Every other state re-sorts the whole list, because a
        // record's header group and position may change.
        if (downLoadState == 1) {
            if (!isCurrent) {
                return
            }
            setTransferStatusView(holder, 1)
            holder.setText(R.id.tv_file_desc, getDesc(downLoadFileTable, netSpeed))
        } else {
            Log.e("sgl", "downLoadState====$downLoadState")
            notifyData()
        }
    }

    /**
     * Only state 1 gets the in-progress icon. States 0, 2, 3 and 4 show the wait icon, and state 5
     * hides the icon.
     */
    private fun setTransferStatusView(holder: ViewHolder, @DownLoadState downLoadState: Int) {
        holder.setImageResource(
            R.id.iv_file_transfer_status,
            if (downLoadState == 1)
                R.drawable.icon_transfer_ing
            else
                R.drawable.icon_transfer_wait
        )
        holder.setVisible(
            R.id.iv_file_transfer_status,
            downLoadState != 5
        )
    }

    /**
     * 刷新
     */
    private fun notifyData() {
        // The list is copied into a new one, sorted with DownLoadComparator, and handed to
        // setData.
        val dataS = arrayListOf<DownLoadFileTable>()
        dataS.addAll(list)
        Collections.sort(dataS, DownLoadComparator())
        setData(dataS)
    }

    /**
     * When updateProgress is true, an event is posted only if the queue's downloading flag differs
     * from lastState. Other callers always post. For example, if lastState is true and a tick
     * arrives while the queue is still downloading, nothing is sent, but onPause posts regardless.
     */
    private fun postDownLoadStateEvent(updateProgress: Boolean) {
        val downLoading = DownLoadQueueUtil.getInstance().isDownLoading()
        if (lastState == downLoading && updateProgress) {
            return
        }
        // The event carries transferState 2 and the queue's current downloading flag. lastState is
        // updated after posting.
        val event = UpdateTransferStateEvent()
        event.transferState = 2
        event.isTransfering = downLoading
        EventBus.getDefault().post(event)
        lastState = downLoading
    }

    private fun showOperateMenu(holder: ViewHolder, downLoadFileTable: DownLoadFileTable) {
        val menu = PopGridGroupMenu(
            holder.context,
            MenuUtils.getDownLoadOperateList(downLoadFileTable),
            object : ClickMenuListener {
                override fun onClickMenu(operateType: Int) {
                    // Type 0 starts, 1 pauses, 2 removes the record but keeps the saved file, and
                    // 3 asks for confirmation and then also deletes the saved file.
                    if (operateType == 0) {
                        // If the partial cache file is gone, readLength is reset to 0, so the
                        // download is not resumed at an offset with no data behind it.
                        if (!isFileExists(downLoadFileTable.saveCachePath)) {
                            downLoadFileTable.readLength = 0
                        }
                        DownLoadQueueUtil.getInstance().starDownLoad(downLoadFileTable)
                    } else if (operateType == 1) {
                        DownLoadQueueUtil.getInstance().pauseDownLoad(downLoadFileTable)
                    } else if (operateType == 2) {
                        removeRecord(downLoadFileTable, false)
                    } else if (operateType == 3) {
                        delLog(downLoadFileTable)
                    }
                }
            })
        // The menu is anchored to the current activity's decor view, which is null when there is
        // no current activity.
        menu.showAtBottom(AppManager.instance().currentActivity()?.window?.decorView)
    }

    private fun delLog(downLoadFileTable: DownLoadFileTable) {
        // The record is removed only from the dialog's confirm callback.
        val dialog = PopCommonConfirmDialog(
            context,
            context.resources.getString(R.string.pop_title_normal),
            context.resources.getString(R.string.recycle_bin_del_tip),
            context.resources.getString(R.string.sure),
            object : CommonCallBack {
                override fun callBack() {
                    removeRecord(downLoadFileTable, true)
                }
            })
        dialog.showAtBottom(AppManager.instance().currentActivity()?.window?.decorView)
    }

    /**
     * The queue entry is deleted only for unfinished records. A state event is posted only if the
     * record was actively downloading. The cache file is always deleted, and savePath only when
     * isDelLocalPath is true.
     */
    private fun removeRecord(downLoadFileTable: DownLoadFileTable, isDelLocalPath: Boolean) {
        val downState = downLoadFileTable.downState
        if (downState != 5) {
            DownLoadQueueUtil.getInstance().delDownLoad(downLoadFileTable)
        }
        if (downState == 1) {
            postDownLoadStateEvent(false)
        }
        list.remove(downLoadFileTable)
        deleteFile(downLoadFileTable.saveCachePath)
        if (isDelLocalPath) {
            deleteFile(downLoadFileTable.savePath)
        }
        // The database delete runs on a new thread, while the in-memory list and views update
        // immediately without waiting for it.
        thread {
            TransferDb.instance().downLoadFileDao().delete(downLoadFileTable)
        }
        // There is no re-sort here, since removing one item leaves the remaining order unchanged.
        notifyDataSetChanged()
    }

    /**
     * Holds the holder captured at bind time. Each callback first posts a state event, then passes
     * its state code (0 start, 2 pause, 3 stop, 4 error, 5 complete) to updateDownLoadView.
     */
    private inner class DownLoadListener(
        private val holder: ViewHolder,
        private val downLoadFileTable: DownLoadFileTable
    ) : HttpDownOnNextListener {

        override fun onStart() {
            postDownLoadStateEvent(false)
            updateDownLoadView(downLoadFileTable, holder, 0, "")
        }

        override fun onPause() {
            postDownLoadStateEvent(false)
            updateDownLoadView(downLoadFileTable, holder, 2, "")
        }

        override fun onStop() {
            postDownLoadStateEvent(false)
            updateDownLoadView(downLoadFileTable, holder, 3, "")
        }

        override fun onError(e: Throwable?) {
            postDownLoadStateEvent(false)
            updateDownLoadView(downLoadFileTable, holder, 4, "")
        }

        override fun onComplete() {
            postDownLoadStateEvent(false)
            updateDownLoadView(downLoadFileTable, holder, 5, "")
            // After the record is marked complete and the list re-sorted, a separate success event
            // is broadcast.
            val updateDownloadSuccessEvent = UpdateDownloadSuccessEvent()
            updateDownloadSuccessEvent.isDownloadSuccess = true
            EventBus.getDefault().post(updateDownloadSuccessEvent)
        }

        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
            // Ticks arriving after a pause or stop are dropped, so a late callback cannot switch
            // the record back to state 1.
            if (downLoadFileTable.downState == 2 ||
                downLoadFileTable.downState == 3
            ) {
                return
            }
            postDownLoadStateEvent(true)
            // The record is updated even if the holder was recycled, so the next bind shows
            // current numbers.
            downLoadFileTable.readLength = readLength
            downLoadFileTable.fileSize = countLength
            updateDownLoadView(
                downLoadFileTable,
                holder,
                1,
                netSpeed ?: ""
            )
            val tag = holder.itemView.tag as Long
            // The bar is updated only when the holder still displays this record.
            if (tag == downLoadFileTable.downId) {
                updateDownLoadProgress(
                    holder,
                    readLength,
                    countLength,
                    downLoadFileTable.downState != 5
                )
            }
        }

    }

    /**
     * Builds the secondary line from downState. State 0 gives "size | wait tip". State 1 gives
     * only the size when netSpeed is empty, otherwise "size | speed". States 2 and 3 give the
     * pause tip and state 4 the error tip. State 5 gives the size plus updateTime in the resource
     * date format. Any other state gives an empty string.
     */
    private fun getDesc(downLoadInfo: DownLoadFileTable, netSpeed: String): String {
        var sBuilder = ""
        // 0 waiting, 1 downloading, 2/3 paused or stopped, 4 error, 5 completed
        when (downLoadInfo.downState) {
            0 ->
                sBuilder = byte2FitMemorySizeOfFavorites(downLoadInfo.fileSize) +
                        " | " + context.getString(R.string.download_wait_tip)

            // sBuilder is still empty here, so += just assigns. Only the else branch gets " | "
            // and the speed.
            1 -> sBuilder +=
                if (TextUtils.isEmpty(netSpeed)) byte2FitMemorySizeOfFavorites(downLoadInfo.fileSize) else byte2FitMemorySizeOfFavorites(
                    downLoadInfo.fileSize
                ) + " | " + netSpeed

            2, 3 ->
                sBuilder = context.getString(R.string.download_pause_tip)

            4 ->
                sBuilder = context.getString(R.string.download_error_tip)

            5 ->
                sBuilder =
                    byte2FitMemorySizeOfFavorites(downLoadInfo.fileSize) + " " +
                            getFormatTime(
                                SimpleDateFormat(context.getString(R.string.collect_update_time_format)),
                                downLoadInfo.updateTime
                            )
        }
        return sBuilder
    }

    @Suppress("SameParameterValue")
    fun updateDownLoadProgress(
        holder: ViewHolder,
        readLength: Long,
        fileSize: Long,
        isShow: Boolean
    ) {
        val progressBar: RoundCornerProgressBar =
            holder.getView(R.id.down_progress)
        holder.setVisible(R.id.down_progress, isShow)
        // The value passed is a fraction, e.g. readLength 250 of fileSize 1000 gives 0.25. A
        // fileSize of zero or less sets 0 instead of dividing by zero.
        if (fileSize > 0) {
            progressBar.setProgress(
                readLength.toFloat() / fileSize
            )
        } else {
            progressBar.setProgress(0f)
        }
    }

    /**
     * Completed records get header id 1 and all others 0. Adjacent items with the same id share
     * one sticky header.
     */
    override fun getHeaderId(position: Int): Long {
        return if ((list[position] as DownLoadFileTable).downState == 5) {
            1L
        } else {
            0L
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // A null parent throws here, because of the !! assertion.
        val view = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.view_transfer_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val headText = holder!!.itemView.findViewById<TextView>(R.id.tv_head_code)
        // Uses the same completed test as getHeaderId, so the header text matches the group.
        val isCompleted = (list[position] as DownLoadFileTable).downState == 5
        headText.setText(
            if (isCompleted)
                R.string.completed
            else
                R.string.transferring
        )
    }
}
