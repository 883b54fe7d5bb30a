/*
 * Shows upload records in a list with sticky headers that split them into a completed group (state
 * 4) and a transferring group (every other state). Binding fills in the name, description, status
 * icon and progress bar, then registers an UploadListener with UploadQueueUtil for each unfinished
 * row. Listener callbacks write the new state into the row's shared UploadFileTable. They redraw
 * the row only while the holder's tag still equals that uploadId, and they re-sort the whole list
 * on any state other than 1. lastUpdateState is shared by all listeners and limits how often
 * transfer-state events go out on EventBus.
 */
package com.pelnono.goudrive.adapter

import android.text.TextUtils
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
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.load
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.utils.IconUtils
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.goudrive.R
import com.pelnono.goudrive.comparator.UploadComparator
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.event.UpdateTransferStateEvent
import com.pelnono.goudrive.event.UpdateUploadSuccessEvent
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.goudrive.utils.UploadQueueUtil
import com.pelnono.thirdlib.roundcornerprogressbar.RoundCornerProgressBar
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.widget.PopGridGroupMenu
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

class UploadFileListAdapter @Inject constructor() :
    BaseNormalAdapter<UploadFileTable>(R.layout.item_file_upload_download, ArrayList()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Last isUploading value posted in an UpdateTransferStateEvent, so progress ticks can skip
     * posting when nothing has changed.
     */
    private var lastUpdateState: Boolean = false

    override fun bindViewHolder(holder: ViewHolder, item: UploadFileTable, position: Int) {
        holder.setText(R.id.tv_file_name, item.fileName)
        holder.setText(R.id.tv_file_desc, getDesc(item, ""))
        holder.setText(R.id.tv_file_upload_path, item.uploadPath)
        holder.setVisible(R.id.tv_file_upload_path, true)
        // The tag links this holder to its upload; listener callbacks compare it with their own
        // uploadId before touching views, since holders get recycled.
        holder.itemView.tag = item.uploadId
        setTransferStatusView(holder, item.uploadState)
        // The bar is hidden only for finished uploads.
        updateUpLoadProgress(holder, item.uploadSize, item.fileSize, item.uploadState != 4)
        val fileIcon = holder.getView(R.id.iv_file_icon) as ImageView
        fileIcon.load(item.filePath ?: "", IconUtils.getTextFileIcon(item.fileMime))
        holder.setClickListener(R.id.rl_item_folder_action) {
            showOperateMenu(holder, item)
        }
        setUploadListener(holder, item)
    }

    private fun setUploadListener(holder: ViewHolder, uploadFileTable: UploadFileTable) {
        // Finished uploads get no listener because no further callbacks are expected for them.
        if (uploadFileTable.uploadState == 4) return
        UploadQueueUtil.getInstance().addUploadListener(uploadFileTable.uploadId,UploadListener(holder,uploadFileTable))
    }

    private fun updateUpLoadProgress(
        holder: ViewHolder,
        readLength: Long,
        countLength: Long,
        isShow: Boolean
    ) {
        val progressBar = holder.getView(R.id.rcp_file_upload_progress) as RoundCornerProgressBar
        progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
        // A zero total would give 0/0 = NaN, so the bar is reset to empty instead; for example,
        // 512 of 2048 bytes gives 0.25.
        if (countLength > 0) {
            progressBar.progress = readLength.toFloat() / countLength
        } else {
            progressBar.progress = 0.0f
        }
    }

    private fun updateUploadView(
        uploadFileTable: UploadFileTable,
        holder: ViewHolder,
        uploadState: Int
    ) {
        // The model is updated even when the holder now shows another row, so the next bind of
        // this item still shows the right state.
        uploadFileTable.uploadState = uploadState
        // The holder may have been recycled for another item
        val isSameItem = holder.itemView.tag as Long == uploadFileTable.uploadId
        if (isSameItem) {
            setTransferStatusView(holder, uploadState)
        }
        // State 1 only refreshes this row's text with the current queue speed. Any other state can
        // move the row between header groups, so the list is re-sorted and reset.
        if (uploadState == 1) {
            if (isSameItem) {
                holder.setText(
                    R.id.tv_file_desc,
                    getDesc(uploadFileTable, UploadQueueUtil.getInstance().uploadSpeed)
                )
            }
            return
        } else {
            notityData()
            return
        }
    }

    private fun setTransferStatusView(
        holder: ViewHolder,
        state: Int
    ) {
        // Only state 1 gets the in-progress icon; states 0, 2 and 3 show the waiting icon, and
        // state 4 hides it.
        holder.setImageResource(
            R.id.iv_file_transfer_status,
            if (state == 1) R.drawable.icon_transfer_ing else R.drawable.icon_transfer_wait
        )
        holder.setVisible(R.id.iv_file_transfer_status, state != 4)
    }

    /**
     * Sorts a copy with UploadComparator and passes it to setData, which keeps rows with equal
     * header ids next to each other for the sticky headers.
     */
    private fun notityData() {
        val temp = ArrayList<UploadFileTable>()
        temp.addAll(list)
        Collections.sort(temp, UploadComparator())
        setData(temp)
    }

    private fun showOperateMenu(holder: ViewHolder, uploadFileTable: UploadFileTable) {
        PopGridGroupMenu(
            holder.context,
            MenuUtils.getUploadOperateList(uploadFileTable),
            object : ClickMenuListener {
                override fun onClickMenu(operateType: Int) {
                    // 0 re-registers this row's listener before starting, so its callbacks reach
                    // this holder; 1 pauses; 2 deletes the record.
                    when (operateType) {
                        0 -> {
                            setUploadListener(holder, uploadFileTable)
                            UploadQueueUtil.getInstance().startUploadCheck(uploadFileTable)
                        }
                        1 -> {
                            UploadQueueUtil.getInstance().pauseUpload(uploadFileTable, true)
                        }
                        2 -> {
                            delUploadLog(uploadFileTable)
                        }
                    }
                }
            }).showAtBottom(AppManager.instance().currentActivity()?.window?.decorView)
    }

    /**
     * Builds the second text line from the upload state. For state 1 with an empty speed, it
     * returns just the formatted size; with speed "1.2MB/s", it returns "size | 1.2MB/s". State 4
     * appends the formatted updateTime after a space, and unknown states give "".
     */
    private fun getDesc(uploadFileTable: UploadFileTable, netSpeed: String): String {
        when (uploadFileTable.uploadState) {
            0 -> {
                return "${byte2FitMemorySizeOfFavorites(uploadFileTable.fileSize)} | ${context.getString(
                    R.string.upload_wait_tip
                )}"
            }
            1 -> {
                return if (TextUtils.isEmpty(netSpeed))
                    byte2FitMemorySizeOfFavorites(uploadFileTable.fileSize)
                else "${byte2FitMemorySizeOfFavorites(uploadFileTable.fileSize)} | $netSpeed"
            }
            2 -> {
                return context.getString(R.string.download_pause_tip)
            }
            3 -> {
                return context.getString(R.string.upload_error_tip)
            }
            4 -> {
                return "${byte2FitMemorySizeOfFavorites(uploadFileTable.fileSize)} ${getFormatTime(
                    SimpleDateFormat(context.getString(R.string.collect_update_time_format)),
                    uploadFileTable.updateTime
                )}"
            }
            else -> {
                return ""
            }
        }
    }

    /**
     * Unfinished uploads are first removed from the queue. The database delete runs on a
     * background thread, while the in-memory removal and redraw happen at once without waiting for
     * it.
     */
    private fun delUploadLog(uploadFileTable: UploadFileTable) {
        if (uploadFileTable.uploadState != 4)
            UploadQueueUtil.getInstance().delUpload(uploadFileTable)
        postUploadStateEvent(false)
        thread {
            GouDriveDb.instance().uploadFileDao().delete(uploadFileTable)
        }
        list.remove(uploadFileTable)
        notifyDataSetChanged()
    }

    /**
     * Passing false always posts the event. Passing true (progress ticks) posts only when
     * isUploading differs from the last posted value; for example, ticks while uploading stays
     * true post nothing after the first event.
     */
    private fun postUploadStateEvent(isUpdateProgress: Boolean) {
        val isUpload = UploadQueueUtil.getInstance().isUploading
        if (lastUpdateState != isUpload || !isUpdateProgress) {
            val event = UpdateTransferStateEvent()
            event.transferState = 1
            event.isTransfering = isUpload
            EventBus.getDefault().post(event)
            lastUpdateState = isUpload
        }
    }

    /**
     * Two header ids: 1 for completed rows and 0 for all others.
     */
    override fun getHeaderId(position: Int): Long {
        return if ((list[position] as UploadFileTable).uploadState == 4)
            1 else 0
    }

    /**
     * Header views use one shared layout; only their text differs.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent!!.context).inflate(R.layout.view_transfer_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Uses the same state-4 test as getHeaderId, so each header's label matches its group.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val txtHeader = holder!!.itemView.findViewById(R.id.tv_head_code) as TextView
        if ((list[position] as UploadFileTable).uploadState == 4)
            txtHeader.setText(R.string.completed)
        else txtHeader.setText(R.string.transferring)
    }

    /**
     * Ties one upload's callbacks to the holder it was bound with and to the shared model. Each
     * callback posts a transfer-state event first, then maps itself to a state number.
     */
    private inner class UploadListener(
        private val holder: ViewHolder,
        val uploadFileTable: UploadFileTable
    ) : HttpDownOnNextListener {

        override fun onStart() {
            postUploadStateEvent(false)
            updateUploadView(uploadFileTable, holder, 0)
        }

        /**
         * State 4 re-sorts the row into the completed group before the success event is posted.
         */
        override fun onComplete() {
            postUploadStateEvent(false)
            updateUploadView(uploadFileTable, holder, 4)
            val event = UpdateUploadSuccessEvent()
            event.isUploadSuccess = true
            EventBus.getDefault().post(event)
        }

        override fun onPause() {
            postUploadStateEvent(false)
            updateUploadView(uploadFileTable, holder, 2)
        }

        override fun onError(e: Throwable?) {
            postUploadStateEvent(false)
            updateUploadView(uploadFileTable, holder, 3)
        }

        /**
         * Ticks arriving after a pause or an error are dropped, so a late tick cannot switch the
         * row back to state 1.
         */
        override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {
            if (uploadFileTable.uploadState == 2
                || uploadFileTable.uploadState == 3
            ) return
            postUploadStateEvent(true)
            uploadFileTable.uploadSize = readLength
            updateUploadView(uploadFileTable, holder, 1)
            // The bar is drawn against the stored fileSize, not the callback's countLength.
            if (holder.itemView.tag as Long == uploadFileTable.uploadId) {
                updateUpLoadProgress(
                    holder,
                    readLength,
                    uploadFileTable.fileSize,
                    uploadFileTable.uploadState != 4
                )
            }
        }
    }
}
