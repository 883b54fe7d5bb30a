/*
 * Hosts the transfer list screen. It has two tabs: an upload list fragment at index 0 and a
 * download list fragment at index 1, and the toolbar actions act on whichever tab is current. The
 * toolbar's right-hand menu is rebuilt from headMenuList when the tab changes, when a
 * transfer-state event arrives over EventBus, and when batch mode starts or ends. The menu offers
 * pause-all while the current queue is transferring and start-all otherwise. A toolbar tap is
 * routed by comparing the tapped entry's icon text, and each action calls the matching queue
 * singleton and then the fragment.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.fragment.app.Fragment

import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.NoAnimationViewPager
import com.pelnono.goudrive.R
import com.pelnono.goudrive.event.UpdateTransferStateEvent
import com.pelnono.goudrive.ui.fragment.GouDriveDownLoadFileListFragment
import com.pelnono.goudrive.ui.fragment.GouDriveUploadFileListFragment
import com.pelnono.goudrive.utils.DownLoadQueueUtil
import com.pelnono.goudrive.utils.UploadQueueUtil
import com.pelnono.thirdlib.tablayout.SlidingTabLayout
import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class GouDriveTransferHomeActivity : Hilt_GouDriveTransferHomeActivity() {

  /**
   * The order must match the tab titles array, because currentTab indexes this list directly; tab
   * 0 is treated as upload and any other tab as download.
   */
  private val fragments: MutableList<Fragment> = ArrayList()
  /**
   * Shared by updateHeadMenu and setBatchOperate; each clears it before refilling it and then
   * hands it to the toolbar.
   */
  private val headMenuList: ArrayList<HeadEntity> = ArrayList()

  override fun registeredEventBus() {
    super.registeredEventBus()
    EventBus.getDefault().register(this)
  }
  override fun initView() {
    super.initView()
    setHeadTitle(R.string.transfer_list)
    // At startup no transfer is assumed, so start-all shows until a tab selection or an event
    // reports otherwise.
    updateHeadMenu(false)
  }

  override fun initValue() {
    super.initValue()
    fragments.add(GouDriveUploadFileListFragment())
    fragments.add(GouDriveDownLoadFileListFragment())

    findViewById<SlidingTabLayout>(R.id.tab_gou_drive_transfer).setViewPager(findViewById<NoAnimationViewPager>(R.id.vp_gou_drive_transfer),
      resources.getStringArray(R.array.transfer_tab_list), this, fragments)
  }

  override fun getLayoutId(): Int
    = R.layout.activity_goudrive_transfer_home

  override fun showToolbar(): Boolean = true

  override fun bindEventListener() {
    super.bindEventListener()
    findViewById<SlidingTabLayout>(R.id.tab_gou_drive_transfer).setOnTabSelectListener(object : OnTabSelectListener {
      override fun onTabSelect(position: Int) {
        // Reads the live queue state so the menu matches the newly selected tab.
        if (position == 0) {
          updateHeadMenu(UploadQueueUtil.getInstance().isUploading)
        } else {
          updateHeadMenu(DownLoadQueueUtil.getInstance().isDownLoading())
        }
      }

      override fun onTabReselect(position: Int) {

      }
    })
    toolbar?.setItemClickListener { _, headEntity, _ ->
      val top_tx = headEntity.topTX
      // Entries are matched by their icon-font text, so these strings must stay distinct and must
      // equal the ones used to build the menu in updateHeadMenu and setBatchOperate.
      if (top_tx == getString(R.string.iconfont_empty_completed)) {
        //清除已完成
        cleanUpFinish()
      } else if (top_tx == getString(R.string.iconfont_mult_choose)) {
        //批量操作
        batchOperate(true)
      } else if (top_tx == getString(R.string.iconfont_all_star)) {
        //全部开始
        allStart()
      } else if (top_tx == getString(R.string.iconfont_all_stop)) {
        //全部暂停
        allPause()
      } else if (top_tx == getString(R.string.iconfont_cancel)) {
        //取消批量操作
        batchOperate(false)
      }
    }
  }

  /**
   * 清除已完成
   */
  private fun cleanUpFinish() {
    // The fragment is chosen by its type; any other type does nothing.
    val fragment = fragments[currentTab]
    if (fragment is GouDriveUploadFileListFragment) {
      fragment.delUploadFinishLog()
    } else if (fragment is GouDriveDownLoadFileListFragment) {
      fragment.delDownLoadFinishLog()
    }
  }

  /**
   * 执行批量操作
   */
  private fun batchOperate(isDoBatchOperate: Boolean) {
    // Batch mode locks both swipe paging and tab switching so the selection stays on one list;
    // leaving batch mode turns both back on.
    findViewById<NoAnimationViewPager>(R.id.vp_gou_drive_transfer).setScroll(!isDoBatchOperate)
    findViewById<SlidingTabLayout>(R.id.tab_gou_drive_transfer).setViewPager(findViewById<NoAnimationViewPager>(R.id.vp_gou_drive_transfer), !isDoBatchOperate)

    setBatchOperate(isDoBatchOperate)
    val fragment: Fragment = fragments[currentTab]
    if (fragment is GouDriveUploadFileListFragment) {
      fragment.batchOperateView(isDoBatchOperate)
    } else if (fragment is GouDriveDownLoadFileListFragment) {
      fragment.batchOperateUpdateView(isDoBatchOperate)
    }
  }

  /**
   * 全部暂停
   */
  private fun allPause() {
    val fragment = fragments[currentTab]
    if (fragment is GouDriveUploadFileListFragment) {
      //暂停所有上传任务
      UploadQueueUtil.getInstance().onPauseAll()
      //更新标题栏
      fragment.startOrPauseAll(false)
    } else if (fragment is GouDriveDownLoadFileListFragment) {
      //暂停所有下载任务
      DownLoadQueueUtil.getInstance().onPauseAll()
      //更新标题栏
      fragment.startOrPauseAll(false)
    }
  }

  /**
   * 全部开始
   */
  private fun allStart() {
    // With no connection, an error toast is shown and neither the queue nor the fragment is
    // touched.
    if (!NetworkUtils.isConnected(this)) {
      ToastUtils.error(R.string.error_net_hint)
      return
    }
    val fragment = fragments[currentTab]
    if (fragment is GouDriveUploadFileListFragment) {
      //开始所有上传任务
      UploadQueueUtil.getInstance().starAll(true)
      //更新标题栏
      fragment.startOrPauseAll(true)
    } else if (fragment is GouDriveDownLoadFileListFragment) {
      DownLoadQueueUtil.getInstance().startAll(true)
      //更新标题栏
      fragment.startOrPauseAll(true)
    }
  }

  /**
   * Read from the tab layout on every access rather than cached, so it always reflects the visible
   * tab.
   */
  private val currentTab: Int
    get() {
      val layout = findViewById<SlidingTabLayout>(R.id.tab_gou_drive_transfer)
      return layout.currentTab
    }


  /**
   * 执行批量操作Icon
   */
  private fun setBatchOperate(isBatchOperate: Boolean) {
    // When batch mode ends, updateHeadMenu refills and pushes the list itself, so the setRightList
    // call below sends the same entries again.
    headMenuList.clear()
    // In batch mode the menu holds only the cancel entry.
    if (isBatchOperate) {
      headMenuList.add(HeadEntity(getString(R.string.iconfont_cancel), getString(R.string.cancel)))
    } else {
      //显示批量操作 IconFont
      val isTransfer = if (currentTab == 0) UploadQueueUtil.getInstance().isUploading else DownLoadQueueUtil.getInstance().isDownLoading()
      updateHeadMenu(isTransfer)
    }
    toolbar?.setRightList(headMenuList)
  }

  /**
   * 更新标题栏Icon
   */
  fun updateHeadMenu(isTransferIng: Boolean) {
    headMenuList.clear()
    headMenuList.add(HeadEntity(getString(R.string.iconfont_empty_completed), getString(R.string.clean_up_finish)))
    headMenuList.add(HeadEntity(getString(R.string.iconfont_mult_choose), getString(R.string.batch_operate)))
    // Example: a transferring queue gives clean-up, batch and pause-all; an idle queue gives
    // clean-up, batch and start-all.
    if (isTransferIng) {
      headMenuList.add(HeadEntity(getString(R.string.iconfont_all_stop), getString(R.string.all_pause)))
    } else {
      headMenuList.add(HeadEntity(getString(R.string.iconfont_all_star), getString(R.string.all_start)))
    }
    toolbar?.setRightList(headMenuList)
  }

  /**
   * MAIN delivery runs the handler on the main thread, which it needs because it updates toolbar
   * views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun event(updateTransferStateEvent: UpdateTransferStateEvent) {
    // An event changes the menu only when it matches the visible tab: state 2 with tab 1, or state
    // 1 with tab 0. Other pairs are ignored; onTabSelect re-reads the queue state when the user
    // switches tabs.
    if (updateTransferStateEvent.transferState == 2 && currentTab == 1) {
      Log.e("sgl", "更新下载状态===" + updateTransferStateEvent.isTransfering)
      updateHeadMenu(updateTransferStateEvent.isTransfering)
    } else if (updateTransferStateEvent.transferState == 1 && currentTab == 0) {
      Log.e("sgl", "上传===" + updateTransferStateEvent.isTransfering)
      updateHeadMenu(updateTransferStateEvent.isTransfering)
    }
  }

  companion object {
    fun startActivity(context: Context) {
      val intent = Intent(
        context,
        GouDriveTransferHomeActivity::class.java
      )
      context.startActivity(
        intent
      )
    }
  }

}
