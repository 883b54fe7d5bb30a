/*
 * Shows the user's share records as a list sorted newest first, with a per-item menu (copy link,
 * QR code, reset expiry, cancel share) and a batch-cancel mode. getData attaches LiveData
 * observers and then asks the ViewModel for the list; the sorted result is copied into listData
 * and pushed to the adapter. The single toolbar item toggles batch mode by its label, and
 * selectList holds the checked items. When a cancel result arrives, the emptiness of selectList
 * decides whether to remove the whole selection or just the last tapped item. EventBus events
 * posted elsewhere remove or replace entries in the same listData.
 */
package com.pelnono.goudrive.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibility
import com.pelnono.base.listener.CallBackForTime
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.listener.OnItemCheckChange
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.ShareLogListAdapter
import com.pelnono.goudrive.event.UpdateShareEvent
import com.pelnono.goudrive.model.GouDriveShareModel
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.goudrive.viewmodel.ShareResViewModel
import com.pelnono.goudrive.widget.pop.PopSeeShareQr
import com.pelnono.widget.PopGridGroupMenu

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.common_layout_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description 分享记录
 *
 */
@AndroidEntryPoint
class ShareLogListActivity : Hilt_ShareLogListActivity(), OnClickPositionListener<GouDriveShareModel> ,ClickMenuListener, OnItemCheckChange {
    /**
     * Injected adapter; every change to listData is shown by calling setData on it.
     */
    @Inject
    lateinit var shareLogAdapter: ShareLogListAdapter
    /** 分享数据的ViewModel */
    lateinit var shareViewModel: ShareResViewModel
    //分享数据
    private var listData: MutableList<GouDriveShareModel> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.common_layout_list
    override fun showToolbar(): Boolean = true


    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.share_log))
    }

    override fun initValue() {
        super.initValue()
        baseRecyclerView.init(shareLogAdapter)
        // shareViewModel is assigned here, so getData and observeData, which read it, must run
        // after initValue or the lateinit access throws.
        shareViewModel = ViewModelProviders.of(this)[ShareResViewModel::class.java]

        // This entry is the only item in menuList (index 0); updateHead later changes its texts to
        // switch the toolbar between entering and leaving batch mode.
        moreHeadEntity = HeadEntity(getString(R.string.iconfont_mult_choose), getString(R.string.batch_cancel_share))
        menuList.add(moreHeadEntity)
        toolbar?.setRightList(menuList)
    }

    override fun getData() {
        super.getData()
        // Observers are attached before the request is sent; the list then arrives through
        // shareLogList.
        observeData()
        //请求分享记录列表
        shareViewModel.getShareLogList()
    }
    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registration lets event() receive UpdateShareEvent on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        //adapter子项位置点击事件
        shareLogAdapter.onClickPositionListener = this

        // The click is matched on the item's bottom text, which updateHead swaps between
        // batch_cancel_share and cancel, so one toolbar item both enters and leaves batch mode.
        toolbar?.setItemClickListener { _, item, _ ->
            when (item.bottomTx) {
                // Entering batch mode: drop any old selection, relabel the item as cancel, show
                // the operate button with a count of 0 (grey) and turn on check boxes with this
                // activity as the check listener.
                getString(R.string.batch_cancel_share) -> {
                    //批量取消
                    selectList.clear()
                    updateHead(R.string.cancel,R.string.iconfont_cancel)
                    setBtnVisible(true)
                    setBtnOperateText(0)
                    shareLogAdapter.setMultiChoose(this, true)
                    shareLogAdapter.notifyDataSetChanged()
                }
                getString(R.string.cancel) -> {
                    // Leaving without acting: clear each item's check flag so the boxes start
                    // empty next time, then reset the mode.
                    listData.forEach {
                        it.isCheck = false
                    }
                    cancelBatchShare()
                }
            }

        }

        // The operate button only starts a batch cancel when at least one item is checked.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == btn_share_log_operate && !selectList.isNullOrEmpty()) {
                    cancelShare(true)
                }
            }
        }.setViews(btn_share_log_operate)
    }

    /**
     * In batch mode, items without a sharedId are skipped. A single cancel sends the tapped item's
     * id, or an empty string if it has none, along with the current user's id.
     */
    private fun cancelShare(isBatch : Boolean){
        val shareIds = ArrayList<String>()
        if(isBatch){
            selectList.forEach {
                it.sharedId?.let {
                    it1 -> shareIds.add(it1)
                }
            }
        }else{
            shareIds.add(operateShareModel.sharedId?:"")
        }
        shareViewModel.cancelShare(this, shareIds, App.instance.getUserInfo.id)
    }

    /**
     * Set on each tap and used by the reset-time callback to write the edited item back into
     * listData.
     */
    private var operateIndex = -1//当前操作项位置

    /**
     * The tapped item and its position are stored before the menu opens, because onClickMenu acts
     * on them.
     */
    override fun onClickPosition(item: GouDriveShareModel, position: Int) {
        operateShareModel = item
        operateIndex = position
        val data = MenuUtils.getShareOperateList(item.title)
        PopGridGroupMenu(this, data, this).showAtBottom(window.decorView)
    }

    override fun onClickMenu(operateType: Int) {
        when (operateType) {
            0 -> {//复制链接
                GouDriveUtils.getInstance().copyShareLinkToClipboard(this, operateShareModel)
            }
            1 -> {//二维码
                val dialog = PopSeeShareQr(this, operateShareModel)
                dialog.showAtBottom(window.decorView)
            }
            2 -> {//重新设置
                // On a new time, the item gets the new end time and status 0 and replaces the
                // entry at operateIndex. For example, tapping position 2 and resetting it rewrites
                // listData[2].
                MenuUtils.showSetTimeDialog(this,operateShareModel.sharedId!!, object : CallBackForTime {
                    override fun backTime(time: Long) {
                        operateShareModel.endtime = time
                        operateShareModel.status = 0
                        listData[operateIndex] = operateShareModel
                        shareLogAdapter.setData(listData as ArrayList<GouDriveShareModel>)
                    }
                })
            }
            3 -> {// 取消分享
                cancelShare(false)
            }
        }
    }

    var menuList = ArrayList<HeadEntity>()
    private lateinit var moreHeadEntity: HeadEntity
    /** 当前操作项 */
    private lateinit var operateShareModel : GouDriveShareModel

    /**
     * Checked items in batch mode; when a cancel result arrives, a non-empty list means it was a
     * batch cancel.
     */
    protected var selectList: MutableList<GouDriveShareModel> = mutableListOf()

    /**
     * position indexes listData, so adapter positions must follow listData order. For example,
     * checking positions 0 and 3 gives a count of 2 and turns the button red.
     */
    override fun onCheckChange(isCheck: Boolean, position: Int) {
        val shareModel = listData[position]
        if(isCheck){
            selectList.add(shareModel)
        }else{
            selectList.remove(shareModel)
        }
        setBtnOperateText(selectList.size)
    }

    private fun setBtnOperateText(selectNum : Int){
        // Grey background at zero selections, red otherwise; the label shows the count.
        btn_share_log_operate.setBackgroundResource(if(selectNum == 0) R.drawable.bg_btn_4_grey2c else R.drawable.bg_radius_red_4)
        btn_share_log_operate.text = getString(R.string.batch_cancel_btn_format,selectNum)
    }

    /**
     * Rewrites the texts of menuList[0]. bottomTx is what the toolbar click handler matches on.
     */
    fun updateHead(resStr : Int ,headIcon :  Int){
        moreHeadEntity.bottomTx = getString(resStr)
        moreHeadEntity.topTX = getString(headIcon)
        menuList[0] = moreHeadEntity
        toolbar?.toolbarAdapter?.notifyDataSetChanged()
    }

    private fun setBtnVisible(isShow : Boolean){
        btn_share_log_operate.visibility(isShow)
    }

    /** 监听数据的 */
    @SuppressLint("CheckResult")
    private fun observeData() {
        //分享记录
        shareViewModel.shareLogList.observe(this, Observer {
            // Sorts by dateline, descending: an item goes first when the other item's dateline is
            // smaller. For example, 100, 300, 200 become 300, 200, 100. The sort runs on the io
            // thread and the result is delivered on the main thread.
            Flowable.fromIterable(it)
                .toSortedList { h, h2 ->
                    when {
                        h2.dateline < h.dateline -> -1
                        h2.dateline == h.dateline -> 0
                        else -> 1
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ shareList ->
                    //更新显示
                    listData.clear()
                    listData.addAll(shareList)
                    // Shows the no-data view for an empty result and hides it otherwise.
                    baseEmptyView.setState(if (shareList.isNullOrEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
                    shareLogAdapter.setData(listData as ArrayList<GouDriveShareModel>)
                }, {
                })
        })

        shareViewModel.cancelShareModel.observe(this, Observer {
            // Batch cancel removes every selected item, then exits batch mode, which also
            // re-renders the list.
            if(!selectList.isNullOrEmpty()){
                //批量取消
                listData.removeAll(selectList)
                cancelBatchShare()
            }else{
                //单个取消
                listData.remove(operateShareModel)
                shareLogAdapter.setData(listData as ArrayList<GouDriveShareModel>)
            }
            baseEmptyView.setState(if (listData.isNullOrEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        })
    }

    /**退出批量取消**/
    private fun cancelBatchShare(){
        // Clears the selection, restores the batch label and icon, hides the button, turns off
        // check boxes and re-renders listData.
        selectList.clear()
        updateHead(R.string.batch_cancel_share,R.string.iconfont_mult_choose)
        setBtnVisible(false)
        shareLogAdapter.setMultiChoose(null, false)
        shareLogAdapter.setData(listData as ArrayList<GouDriveShareModel>)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateShareEvent: UpdateShareEvent) {
        // Operate 3 removes the matching model from the list. Operate 2 replaces the first entry
        // whose sharedId matches the event's model.
        if (updateShareEvent.operate == 3) {//取消分享后 移除返回的数据
            listData.remove(updateShareEvent.shareModel)
            shareLogAdapter.setData(listData as ArrayList<GouDriveShareModel>)
            baseEmptyView.setState(if (listData.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        } else if(updateShareEvent.operate == 2){//修改后更新数据
            // Stops at the first match; if no sharedId matches, the list is left unchanged.
            for(i in 0..listData.size-1){
                if(listData.get(i).sharedId.equals(updateShareEvent.shareModel?.sharedId)){
                    listData[i] = updateShareEvent.shareModel!!
                    shareLogAdapter.setData(listData as ArrayList<GouDriveShareModel>)
                    return
                }
            }
        }
    }

    companion object {
        /**
         * Starts this screen from any Context; no extras are passed.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, ShareLogListActivity::class.java))
        }
    }
}
