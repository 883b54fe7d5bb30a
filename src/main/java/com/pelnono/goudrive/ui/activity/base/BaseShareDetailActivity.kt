/*
 * Base screen for showing a share's file list, with a toolbar for complaints and batch selection.
 * Row taps open a folder, preview a file in a web page, or toggle a selection, and the row's
 * action button opens a per-item menu. Subclasses fill shareAllFiles, shareId, shareTitle and
 * batch, and call setShareTitle. Batch mode runs on batchOperate and selectList: the bottom dialog
 * sets batchOperate and calls setBatchOperateView(true), row taps then toggle items, and either
 * the operate button or the cancel icon calls setBatchOperateView(false). Store-up requests go to
 * storeResViewModel along with a size total built from selectList and shareAllFiles.
 */
package com.pelnono.goudrive.ui.activity.base

import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.config.GouDriveUrlConfig
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.GouDriveListAdapter
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.ui.activity.GouDriveShareDetailListActivity
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.goudrive.viewmodel.StoreResViewModel
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.widget.PopGridGroupMenu
import kotlinx.android.synthetic.main.activity_share_detail.*
import java.text.SimpleDateFormat
import javax.inject.Inject

/**
 * 抽出分享文件的父类
 */
abstract class BaseShareDetailActivity : BaseActivity(), OnClickPositionListener<ResourceTable>,
    ClickMenuListener {

    /**
     * Only subclasses can replace this list. It is the flat set of share entries used to total
     * folder sizes, and it is passed to the nested list screen when batch is 0.
     */
    var shareAllFiles = arrayListOf<ResourceTable>()
        protected set

    protected var shareId: String? = null
    /**
     * Set in onClickPosition before the menu is shown, so onClickMenu must only run after a row's
     * action button has been tapped.
     */
    protected lateinit var operateModel: ResourceTable
    protected var shareTitle: String? = null
    /**
     * Chooses how a folder is opened: 0 passes shareAllFiles to the nested screen, and any other
     * value passes the folder's ownerId.
     */
    protected var batch = 0
    protected lateinit var menuPop: PopGridGroupMenu
    lateinit var storeResViewModel: StoreResViewModel

    @Inject
    lateinit var shareDetailAdapter: GouDriveListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_share_detail
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun initValue() {
        super.initValue()
        // Row action buttons start out visible; setBatchOperateView hides them while batch mode is
        // active.
        shareDetailAdapter.setIsShowAction(true)
        shareDetailAdapter.setOnClickPositionListener(this)
        baseRecyclerView.init(shareDetailAdapter)
        // The view model is created here, and the click handlers in bindEventListener and
        // onClickMenu depend on it.
        storeResViewModel = ViewModelProviders.of(this).get(StoreResViewModel::class.java)
    }

    override fun initToolbar() {
        super.initToolbar()
        // Starts the toolbar in its normal state, showing the complaint and multi-select icons.
        setTopRightMenu(false)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Toolbar items are told apart by their icon text (topTX), which must match the first
        // HeadEntity argument set in setTopRightMenu.
        toolbar?.setItemClickListener { _, item, _ ->
            when (item.topTX) {
                getString(R.string.iconfont_complaint) -> {
                    //complaint
                    shareId?.run {
                        ComplaintStep1Activity.startActivity(
                            this@BaseShareDetailActivity,
                            this.toLong(),
                            3002,
                            shareTitle,
                            ""
                        )
                    }
                }
                getString(R.string.iconfont_mult_choose) -> {
                    //multiple select
                    showBatchPop()
                }
                getString(R.string.iconfont_cancel) -> {
                    //cancel
                    setBatchOperateView(false)
                }
                else -> {

                }
            }
        }
        adapterItemClickListener()
        //点击批量操作
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    btn_operate -> {
                        // The button stays enabled when nothing is selected and is only dimmed, so
                        // this check is what ignores empty taps.
                        if (selectList.isNotEmpty()) {
                            //批量收藏
                            storeResViewModel.batchStoreUp(
                                this@BaseShareDetailActivity,
                                selectList, getStoreUpFileSize()
                            )
                            //收藏完成后,返回初始状态
                            setBatchOperateView(false)
                        }
                    }
                }
            }
        }.setViews(
            btn_operate
        )
    }

    private fun adapterItemClickListener() {
        shareDetailAdapter.setItemClickListener { _, model, pos ->
            when {
                // Batch mode takes priority, so while it is active a folder tap toggles its
                // selection instead of opening it.
                batchOperate == 101 || batchOperate == 100 -> {
                    //批量操作中,切换选中状态
                    batchCheckChange(model, pos)
                }
                //点击document
                model.isDir -> {
                    if (batch == 0) {
                        GouDriveShareDetailListActivity.startActivity(
                            this,
                            shareId, shareAllFiles, model.rid, model.name, shareTitle
                        )
                    } else {
                        GouDriveShareDetailListActivity.startActivity(
                            this,
                            shareId,
                            model.ownerId,
                            model.rid, model.name, shareTitle
                        )
                    }
                }
                else -> {
                    //jump2H5
                    WebActivity.start(
                        this,
                        model.name,
                        GouDriveUrlConfig.onLinePreviewUrlPrefix + model.location,
                        false, R.color.white
                    )
                }
            }
        }
    }

    /**
     * 批量操作
     */
    private var batchOperate = -1
    /**
     * Holds the currently selected rows. Batch store-up reads it, and menu store-up reuses it,
     * which is why both paths share getStoreUpFileSize.
     */
    private val selectList = arrayListOf<ResourceTable>()

    private fun batchCheckChange(model: ResourceTable, position: Int) {
        //批量操作选中改变
        if (!selectList.contains(model)) {
            //未选中->选中
            selectList.add(model)
            model.isCheck = true
        } else {
            //选中->未选中
            selectList.remove(model)
            model.isCheck = false
        }
        shareDetailAdapter.notifyItemChanged(position)
        //判断按钮是否可点击
        setBtnOperateText(selectList.size.toLong())
    }

    private fun showBatchPop() {
        //弹出批量操作框
        val actionList = arrayListOf<BottomActionItemModel>()
        actionList.add(
            BottomActionItemModel(
                getString(R.string.store_up),
                100, 0
            )
        )
        PopBottomActionDialog(
            this, getString(R.string.batch_title), actionList,
            object : CommonForDataCallBack<Int> {
                override fun callBack(data: Int) {
                    //1.显示操作框
                    batchOperate = data
                    setBatchOperateView(true)
                }
            }
        ).showAtBottom(window.decorView)
    }

    /**
     * @param isBatchOperate true -> 批量操作中，显示操作框，否则隐藏
     */
    private fun setBatchOperateView(isBatchOperate: Boolean) {
        if (isBatchOperate) {
            // Clears the selection only on entry, so each batch session starts empty.
            selectList.clear()
        }
        //批量操作中隐藏文件的操作按钮，反之显示
        shareDetailAdapter.setIsShowAction(!isBatchOperate)
        if (!isBatchOperate) {
            //如果是非选择状态,重置选中状态
            for (item in shareDetailAdapter.list) {
                // isBatchOperate is false here, so this unchecks every adapter row.
                item.isCheck = isBatchOperate
            }
        }
        // A full refresh is needed because every row's action visibility and check state may have
        // changed.
        shareDetailAdapter.notifyDataSetChanged()
        //批量操作按钮显示，反之隐藏
        btn_operate.visibleOrGone(isBatchOperate)
        if (isBatchOperate) {
            //初始化批量操作按钮
            setBtnOperateText(0L)
        } else {
            //重置批量操作标志
            batchOperate = -1
        }
        setTopRightMenu(isBatchOperate)
    }

    private fun setTopRightMenu(isBatchOperate: Boolean) {
        //批量操作的时候,只显示取消
        val headList = arrayListOf<HeadEntity>()
        if (isBatchOperate) {
            headList.add(
                HeadEntity(
                    getString(R.string.iconfont_cancel),
                    getString(R.string.cancel)
                )
            )
        } else {
            headList.add(
                HeadEntity(
                    getString(R.string.iconfont_complaint),
                    getString(R.string.complaint)
                )
            )
            headList.add(
                HeadEntity(
                    getString(R.string.iconfont_mult_choose),
                    getString(R.string.batch_title)
                )
            )

        }
        // The whole list is replaced, so the toolbar shows either only cancel, or complaint plus
        // multi-select.
        toolbar?.rightList = headList
    }

    private fun setBtnOperateText(num: Long) {
        //设置文本，如保存(1)
        btn_operate.text = getString(R.string.btn_sure_select, num)
        // The button is half-transparent at zero selections and fully opaque otherwise; its click
        // handler separately ignores an empty selection.
        btn_operate.alpha = if (num > 0) 1f else 0.5f
    }

    /**
     * @param fileNum 分享总文件数
     * @param endTime 截至时间
     */
    protected fun setShareTitle(fileNum: Int, endTime: Long) {
        // An endTime of 0 means the share never expires; any other value is formatted through
        // getFormatTime using the pattern below.
        val endTimeStr = if (endTime == 0L) {
            //长期有效
            getString(R.string.time_always_value)
        } else {
            //格式化截至时间
            getString(
                R.string.time_expired_format,
                SimpleDateFormat("yyyy/MM/dd HH:mm").getFormatTime(endTime)
            )
        }
        tv_gou_drive_share_detail_title.text = getString(
            R.string.share_detail_show_num_time_format, fileNum, endTimeStr
        )
    }

    override fun onClickPosition(item: ResourceTable, position: Int) {
        //点击加号，弹出菜单
        operateModel = item
        // A new menu is built on every tap, labelled with the item name, or an empty string when
        // the name is null.
        menuPop = PopGridGroupMenu(
            this,
            MenuUtils.getShareDetailMenuList(item.name ?: ""), this
        )
        menuPop.showAtBottom(window.decorView)
    }

    override fun onClickMenu(operateType: Int) {
        when (operateType) {
            /**
             * 新收藏
             */
            20 -> {
                // Clearing here drops any earlier batch selection, so the size total covers only
                // operateModel.
                selectList.clear()
                // A folder goes through the batch path so that its size is totalled from
                // shareAllFiles. A plain file is stored directly.
                if (operateModel.isDir) {
                    selectList.add(operateModel)
                    storeResViewModel.batchStoreUp(
                        this@BaseShareDetailActivity,
                        selectList, getStoreUpFileSize()
                    )
                } else {
                    storeResViewModel.storeUpData(this@BaseShareDetailActivity, operateModel)
                }
            }
            21 -> {
                //投诉
                ComplaintStep1Activity.startActivity(
                    this, operateModel.rid.toLong(),
                    3001, operateModel.name, ""
                )
            }
            else -> {

            }
        }
    }

    private fun getStoreUpFileSize(): Long {
        // Adds up the size of each selected item for the store-up request. A plain file adds its
        // own size, and a folder adds the files under it.
        var total = 0L
        for (it in selectList) {
            //单个文件或者文件夹大小
            if (it.isDir) {
                //1.1如果是document,累加其路径下所有文件的大小
                for (file in shareAllFiles) {
                    // A folder's size is the sum of every non-folder entry in shareAllFiles whose
                    // path lies under the folder's path. For example, folder "/a" with files
                    // "/a/x" (10) and "/a/y/z" (5) gives 15. Folders themselves add nothing, and a
                    // null folder path becomes "", so every file with a path is counted.
                    if (!file.isDir && !file.path.isNullOrEmpty() && file.path!!.startsWith(
                            (it.path ?: "").let { p -> if (p.isEmpty() || p.endsWith("/")) p else "$p/" }
                        )
                    ) {
                        total += file.size
                    }
                }
                // Skips the folder's own size field, so a folder counts only through the files
                // found beneath it.
                continue
            }
            total += it.size
        }
        return total
    }
}
