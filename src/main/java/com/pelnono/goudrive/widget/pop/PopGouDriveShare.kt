/*
 * Shows a bottom popup that turns one resource or a list of resources into a share, where the user
 * picks a validity period and whether to add a password before choosing a channel. initValue
 * builds the default PopShareModel and the four-column channel grid, and initEvent wires channel
 * clicks, the password switch and the time cell. Picking a time dismisses this popup, opens an
 * action dialog or date picker, writes shareTimeType and endTime into shareModel, refreshes the
 * cell and shows the popup again. A channel click builds a ShareCreateParam from shareModel plus
 * either shareFileTable or shareDataList, then calls the single or batch API. On success it shows
 * a QR popup or copies the link, then posts an operate event.
 */
package com.pelnono.goudrive.widget.pop

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.getDayEndTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.getVerifyCode
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.BasePopWindow
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.ShareChannelAdapter
import com.pelnono.goudrive.comparator.GouDriveComparator
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.GouDriveOperateEvent
import com.pelnono.goudrive.model.GouDriveShareModel
import com.pelnono.goudrive.model.PopShareModel
import com.pelnono.goudrive.model.params.ShareCreateParam
import com.pelnono.goudrive.model.params.bean.ShareResBean
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.media.decoration.GridSpaceDecoration
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener
import com.pelnono.user.utils.DesUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * Serves as its own switch listener and, through the onClick override, handles clicks on the time
 * cell.
 */
class PopGouDriveShare(context: Context) : BasePopWindow(context), CommonCellRowView.OnSwitchOnChangeListener {

    /**
     * Looked up in initView; initEvent and updateViewByShareModel dereference the two cells with
     * !!, so initView must run first.
     */
    private var cellSwitchSharePsw: CommonCellRowView? = null
    private var cellSetShareTime: CommonCellRowView? = null
    private var mRlvShare: RecyclerView? = null

    private var shareChannelAdapter: ShareChannelAdapter? = null

    /**
     * Read only when shareDataList is empty.
     */
    private var shareFileTable: ResourceTable? = null
    /**
     * Created in initValue, so the time and password handlers must not run before it.
     */
    private lateinit var shareModel: PopShareModel
    /**
     * A non-empty list switches the whole flow to batch mode.
     */
    private var shareDataList: List<ResourceTable> = ArrayList()

    override fun initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        mRlvShare = findView(R.id.rlv_share_grid_menu)
        cellSetShareTime = findView(R.id.cell_share_set_time)
        cellSwitchSharePsw = findView(R.id.cell_share_switch_psw)
    }

    override fun initValue() {
        shareModel = PopShareModel()
        // The span of 4 matches the GridLayoutManager span below, so the spacing lines up with the
        // columns.
        mRlvShare?.addItemDecoration(GridSpaceDecoration(4, dp2px(15), true))
        val manager = GridLayoutManager(context, 4)
        mRlvShare?.layoutManager = manager
        shareChannelAdapter = ShareChannelAdapter()
        mRlvShare?.adapter = shareChannelAdapter
        shareChannelAdapter?.setData(MenuUtils.getShareChannelList() as ArrayList<MenuModel>)
        // Renders the label for the model's default time type before the popup is first shown.
        updateViewByShareModel()
    }

    override fun initEvent() {
        // menuOperate 1 copies the link and 2 opens the QR popup; other values do nothing.
        shareChannelAdapter?.setItemClickListener { _: View, channel: MenuModel, _: Int ->
            when (channel.menuOperate) {
                1 -> {
                    createShare(false)
                }
                2 -> {
                    createShare(true)
                }
            }
        }
        // This popup receives both events, in onCheck and onClick.
        cellSwitchSharePsw!!.setSwitchChangeListener(this)
        cellSetShareTime!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            cellSetShareTime -> {
                // Dismissed first so the action dialog stands alone; options 1 and 2 and cancel
                // re-show this popup, while option 3 leaves that to the date picker.
                dismiss()
                val modelList: ArrayList<BottomActionItemModel> = ArrayList()
                // The ids 1, 2 and 3 come back in callBack and map to shareTimeType 0, 1 and 2.
                modelList.add(BottomActionItemModel(context.getString(R.string.time_week_value), 1, 0))
                modelList.add(BottomActionItemModel(context.getString(R.string.time_always_value), 2, 0))
                modelList.add(BottomActionItemModel(context.getString(R.string.time_custom_value), 3, 0))
                val actionDialog = PopBottomActionDialog(context, context.getString(R.string.time_set_title), modelList, object : CommonForDataCallBack<Int> {
                    override fun callBack(value: Int) {
                        when (value) {
                            1 -> {
                                shareModel.shareTimeType = 0
                                // Seven days from now: now + 7 × 86,400,000 = now + 604,800,000
                                // ms.
                                shareModel.endTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7)
                                updateViewByShareModel()
                                showAtBottom((context as Activity).window.decorView)
                            }
                            2 -> {
                                shareModel.shareTimeType = 1
                                // The always option sends an endTime of 0.
                                shareModel.endTime = 0
                                updateViewByShareModel()
                                showAtBottom((context as Activity).window.decorView)
                            }
                            3 -> {
                                showCustomTimePickView()
                            }
                        }
                    }
                })
                actionDialog.onCancelResponse = {
                    showAtBottom((context as Activity).window.decorView)
                }
                actionDialog.showAtBottom((context as Activity).window.decorView)
            }
        }
    }

    //自定义时间的提示弹框
    private fun showCustomTimePickView() {
        val pvTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                shareModel.shareTimeType = 2
                // Stores the end of the picked day via getDayEndTime, not the picked instant.
                shareModel.endTime = date.getDayEndTime()
                updateViewByShareModel()
                showAtBottom((context as Activity).window.decorView)
            }
        }).setTitleText(context.resources.getString(R.string.time_custom_value))
                .setStartDate(Calendar.getInstance())
                .addOnCancelClickListener(object : View.OnClickListener {
                    // Cancelling only restores this popup; shareModel keeps its previous time.
                    override fun onClick(v: View?) {
                        showAtBottom((context as Activity).window.decorView)
                    }
                })
                .setDate(Calendar.getInstance())
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()

        pvTime.show()
    }

    /**
     * Only records the flag; the password is generated in getShareCreateParam when a share is
     * created.
     */
    override fun onCheck(isCheck: Boolean) {
        shareModel.isPsw = isCheck
    }

    /**
     * Posts to the batch endpoint; on error a toast is shown and the popup stays open.
     */
    private fun batchCreateShare(isSeeShareLink: Boolean) {
        GouDriveApi.batchCreateShare(getShareCreateParam().getBody())
                .io_main()
                .subscribeBy({
                    createShareSuccess(isSeeShareLink, it)
                }, {
                    ToastUtils.error(it)
                }, true)
    }

    /**
     * Same flow as batchCreateShare, against the single-resource endpoint.
     */
    private fun singleCreateShare(isSeeShareLink: Boolean) {
        GouDriveApi.createShare(getShareCreateParam().getBody())
                .io_main()
                .subscribeBy({
                    createShareSuccess(isSeeShareLink, it)
                }, {
                    ToastUtils.error(it)
                }, true)
    }

    /**
     * The result may be null; the QR popup then gets an empty GouDriveShareModel, while the
     * clipboard helper receives the null as it is.
     */
    private fun createShareSuccess(isSeeShareLink: Boolean, it: GouDriveShareModel?) {
        dismiss()
        if (isSeeShareLink) {
            val popSeeShareQr = PopSeeShareQr(context, it ?: GouDriveShareModel())
            popSeeShareQr.showAtBottom((context as Activity).window.decorView)
        } else {
            GouDriveUtils.instance.copyShareLinkToClipboard(context as Activity, it)
        }
        // Posted in both branches, so listeners learn that a share was created.
        EventBus.getDefault().post(GouDriveOperateEvent().apply {
            operateType = 7
        })
    }

    /**
     * Reads shareModel at call time, so the latest time and password choices go into the request.
     */
    private fun getShareCreateParam(): ShareCreateParam {
        val shareCreateParam = ShareCreateParam()
        if (shareDataList.isEmpty()) {
            shareCreateParam.resourceId = shareFileTable?.rid
            shareCreateParam.title = shareFileTable?.name
        } else {
            // Uses the first item's name, after the sort done in setShareDataList.
            shareCreateParam.title = context.resources.getString(R.string.share_title_format, shareDataList[0].name)
            val resources: ArrayList<ShareResBean> = ArrayList()
            for (tempTable in shareDataList) {
                val shareResBean = ShareResBean()
                shareResBean.isDir = tempTable.isDir
                shareResBean.resourceId = tempTable.rid
                resources.add(shareResBean)
            }
            shareCreateParam.resources = resources
        }
        // Owner id and name come from the logged-in user held by App.instance.
        shareCreateParam.ownerId = App.instance.getUserInfo.id
        shareCreateParam.userName = App.instance.getUserInfo.nickName
        shareCreateParam.endtime = shareModel.endTime
        // The password is a fresh verify code encrypted with DesUtils; if encryption throws, only
        // the message is logged and psw keeps its initial value.
        if (shareModel.isPsw) {
            var psw = ""
            try {
                psw = DesUtils.getInstance().encryptForDes(context.getVerifyCode(), "HuGouApp")
            } catch (e: Exception) {
                KLog.json(e.message)
            }
            shareCreateParam.password = psw
        }
        return shareCreateParam
    }

    /**
     * The choice of endpoint depends only on whether shareDataList is empty.
     */
    private fun createShare(isSeeShareLink: Boolean) {
        if (shareDataList.isEmpty()) {
            singleCreateShare(isSeeShareLink)
        } else {
            batchCreateShare(isSeeShareLink)
        }
    }

    /**
     * Maps shareTimeType to the cell's label and tip; values other than 0, 1 and 2 leave the cell
     * unchanged.
     */
    fun updateViewByShareModel() {
        when (shareModel.shareTimeType) {
            0 -> {
                cellSetShareTime!!.setLabelText(R.string.time_week_value)
                cellSetShareTime!!.setDescText(R.string.time_week_text_tip)
            }
            1 -> {
                cellSetShareTime!!.setLabelText(R.string.time_always_value)
                cellSetShareTime!!.setDescText(R.string.time_always_text_tip)
            }
            2 -> {
                // Custom dates show as yyyy/MM/dd in both the label and the tip.
                val sdf = SimpleDateFormat("yyyy/MM/dd")
                val formatPickerTime = sdf.getFormatTime(shareModel.endTime)
                cellSetShareTime?.setLabelText(context.resources.getString(R.string.time_custom_title_format, formatPickerTime))
                cellSetShareTime?.setDescText(context.resources.getString(R.string.time_custom_text_tip, formatPickerTime))
            }
        }
    }

    fun setShareFileTable(shareFileTable: ResourceTable) {
        this.shareFileTable = shareFileTable
    }

    /**
     * Sorts the passed list in place with GouDriveComparator before keeping it, so the caller also
     * sees the new order.
     */
    fun setShareDataList(shareDataList: List<ResourceTable>) {
        Collections.sort(shareDataList, GouDriveComparator())
        this.shareDataList = shareDataList
    }

    override fun getLayoutId(): Int {
        return R.layout.pop_gou_drive_share
    }

    /**
     * Anchors the full-width popup to the bottom edge of the root view's window, with no offset.
     */
    fun showAtBottom(rootView: View?) {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }
}
