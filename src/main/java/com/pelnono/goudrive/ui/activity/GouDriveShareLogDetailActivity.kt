/*
 * Shows the detail screen for one share: the file icon and name, an expiry line, view and download
 * totals, and a list of view records sorted newest first. The share model arrives as a
 * serializable intent extra, is read in getIntentData, and then feeds initView and initValue. A
 * toolbar "more" item opens a bottom menu that copies the link, changes the validity period or
 * cancels the share. A new period and a cancel are both broadcast over EventBus as
 * UpdateShareEvent, with operate 2 and 3. Cancelling goes through ShareResViewModel, and when its
 * cancelShareModel emits, the event is posted and the screen closes.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.visibility
import com.pelnono.base.listener.CallBackForTime
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.ShareViewRecordAdapter
import com.pelnono.goudrive.event.UpdateShareEvent
import com.pelnono.goudrive.model.GouDriveShareModel
import com.pelnono.goudrive.model.bean.ViewsRecordsBean
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.goudrive.viewmodel.ShareResViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_share_log_detail.*
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class GouDriveShareLogDetailActivity : Hilt_GouDriveShareLogDetailActivity() {

    @Inject
    lateinit var shareViewRecordAdapter: ShareViewRecordAdapter
    private var shareModel: GouDriveShareModel = GouDriveShareModel()
    private lateinit var shareResViewModel: ShareResViewModel

    companion object {
        /**
         * Opens this screen. The model is stored under "extra_data_model", the same key
         * getIntentData reads back, so the two must stay in step.
         */
        fun startActivity(context: Context, shareModel: GouDriveShareModel) {
            context.startActivity(Intent(context, GouDriveShareLogDetailActivity::class.java)
                .apply {
                    putExtra("extra_data_model", shareModel)
                })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_log_detail
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra falls back to an empty model rather than null, so later code always has
        // a model to read.
        shareModel = (intent.getSerializableExtra("extra_data_model") ?: GouDriveShareModel()) as GouDriveShareModel
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.share_log_detail))
        baseEmptyView.setEmptyMsg(R.string.share_record_empty_tip)
        setDetailView(shareModel)
    }

    override fun initToolbar() {
        super.initToolbar()
        val items = ArrayList<HeadEntity>()
        items.add(HeadEntity(getString(R.string.iconfont_more), getString(R.string.title_more)))
        toolbar?.setRightList(items)
    }

    override fun initValue() {
        super.initValue()
        baseRecyclerView.init(shareViewRecordAdapter)
        // The comparator returns -1 when p0 viewed later than p1, so the list ends up newest
        // first: times 5 and 9 come out as 9, 5.
        Flowable.fromIterable(shareModel.viewsRecords)
            .toSortedList { p0, p1 -> if (p1.lastViewTime < p0.lastViewTime) -1 else if (p1.lastViewTime == p0.lastViewTime) 0 else 1 }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { it ->
                shareViewRecordAdapter.setData(it as ArrayList<ViewsRecordsBean>)
                // An empty record list shows the NO_DATA placeholder, and any records hide it.
                baseEmptyView.setState(if (it.isEmpty()) {
                    EmptyView.Status.NO_DATA
                } else {
                    EmptyView.Status.DISMISS
                })
            }

        shareResViewModel = ViewModelProviders.of(this).get(ShareResViewModel::class.java)
        // The Boolean value is not read: any emission posts the cancel event (operate 3) and
        // finishes the screen.
        shareResViewModel.cancelShareModel.observe(this, Observer<Boolean> {
            updateShareEvent(3)
            finish()
        })
    }

    /**
     * Operate codes used here are 2 for a changed validity period and 3 for a cancel. The event
     * carries this screen's shareModel instance, so receivers see the updated endtime and status.
     */
    private fun updateShareEvent(operate: Int) {
        val event = UpdateShareEvent()
        event.operate = operate
        event.shareModel = shareModel
        EventBus.getDefault().post(event)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        toolbar?.setItemClickListener { _, item, _ ->
            if (item.topTX == getString(R.string.iconfont_more)) {
                showMoreMenu()
            }
        }
    }

    /**
     * 显示弹窗更多菜单
     */
    private fun showMoreMenu() {
        // The ids 1, 2 and 3 given here are the values the callback's when branches on. Only the
        // cancel item passes 1 as its last argument.
        val items = ArrayList<BottomActionItemModel>()
        items.add(
            BottomActionItemModel(
                getString(R.string.copy_link),
                1,
                0
            )
        )
        items.add(
            BottomActionItemModel(
                getString(R.string.modify_term_of_validity),
                2,
                0
            )
        )
        items.add(
            BottomActionItemModel(
                getString(R.string.cancel_share),
                3,
                1
            )
        )
        val logMoreDialog = PopBottomActionDialog(this, getString(R.string.title_more), items, object : CommonForDataCallBack<Int> {
            override fun callBack(value: Int) {
                when (value) {
                    1 -> {
                        GouDriveUtils.getInstance().copyShareLinkToClipboard(this@GouDriveShareLogDetailActivity, shareModel)
                    }
                    2 -> {
                        // A null sharedId is passed on as an empty string.
                        MenuUtils.showSetTimeDialog(this@GouDriveShareLogDetailActivity, shareModel.sharedId?: "", object : CallBackForTime {
                            override fun backTime(time: Long) {
                                // The chosen time is written to the model and status is reset to
                                // 0. The expiry line is then redrawn before other screens are
                                // told.
                                shareModel.endtime = time
                                shareModel.status = 0
                                updateTime(shareModel)
                                updateShareEvent(2)
                            }
                        })
                    }
                    3 -> {
                        cancelShare()
                    }

                }
            }
        })
        logMoreDialog.showAtBottom(window.decorView)
    }

    private fun cancelShare() {
        val shareIds = ArrayList<String>()
        shareModel.sharedId?.let { shareIds.add(it) }
        // Without a sharedId no request is sent, so cancelShareModel never emits and the screen
        // stays open.
        if (shareIds.isNotEmpty()){
            shareResViewModel.cancelShare(this@GouDriveShareLogDetailActivity, shareIds, App.getInstance().getUserInfo.id)
        }
    }

    private fun setDetailView(model: GouDriveShareModel) {
        // Folders get the folder icon, and files get an icon chosen from their title.
        iv_share_log_detail_icon.load("", if (model.isDir) { R.drawable.icon_folder_default } else { GouDriveUtils.getInstance().getFileIcon(model.title, "", 0, "") })
        tv_share_log_detail_name.text = model.title
        updateTime(model)
        // Fills the line with the record count, views and downloads. The !! throws if viewsRecords
        // is null, and the next line hides the text when there are no records.
        tv_share_log_down_num.text = getString(R.string.share_record_total_data_format, model.viewsRecords!!.size, model.views, model.downs)
        tv_share_log_down_num.visibility(model.viewsRecords!!.isNotEmpty())
    }

    private fun updateTime(model: GouDriveShareModel) {
        // Status -1 means expired and shows the expired text. Status 0 shows the date or the
        // always-valid text. Any other status leaves the text empty.
        val status = GouDriveUtils.getInstance().getShareLogStatusByEndTime(model.endtime)
        // Only status 0 uses the faded white colour. Expired and any other status use the other
        // colour.
        val colorStoke = if (status == 0) { R.color.color_white_50 } else {R.color.color_tv_f74}
        tv_share_log_detail_time.setTextColor(ContextCompat.getColor(getContext(), colorStoke))
        var endTimeStr = ""
        if (status == -1) {
            endTimeStr += getContext().getString(R.string.share_expired_text)
        } else if (status == 0) {
            // An endtime of 0 means no expiry, so the always-valid string is shown instead of a
            // date.
            endTimeStr += if (model.endtime.toInt() == 0) {
                getString(R.string.time_always_value)
            } else {
                // Any other endtime is formatted as year/month/day inside the expiry format
                // string.
                getString(R.string.time_expired_format, SimpleDateFormat(
                    "yyyy/MM/dd").getFormatTime(model.endtime))
            }
        }
        tv_share_log_detail_time.text = endTimeStr
    }

}
