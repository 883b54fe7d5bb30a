/*
 * Shows the recycle bin as a list grouped under sticky headers and lets the user restore or
 * permanently delete one entry or all of them, while a label shows the total size. getData creates
 * the view model, requests the list and observes it. Each result LiveData edits the local
 * recycleBinList copy, then redraws through setDataAndView. Tapping a row stores it in
 * operateModel and opens an operation menu. The toolbar's more button opens a menu for the whole
 * list, and onClickMenu sends the chosen type to the matching view model call.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.init
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.adapter.RecycleBinTypeAdapter
import com.pelnono.goudrive.model.RecycleBinModel
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.goudrive.viewmodel.RecycleBinViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.widget.PopGridGroupMenu

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.concurrent.thread

@AndroidEntryPoint
class RecycleBinHomeActivity : Hilt_RecycleBinHomeActivity(), OnClickPositionListener<RecycleBinModel>, ClickMenuListener {
    @Inject
    lateinit var recycleBinTypeAdapter: RecycleBinTypeAdapter

    /**
     * Obtained in getData rather than injected, so it exists only after getData has run;
     * observeData and onClickMenu both depend on it.
     */
    lateinit var recycleViewModel: RecycleBinViewModel

    /**
     * Set in onClickPosition before the operation menu opens. The single restore and delete
     * observers read it again when their result arrives, to know which entry to remove.
     */
    lateinit var operateModel: RecycleBinModel

    /**
     * The adapter and the capacity label are both built from this list. Each list result replaces
     * its contents and each operation result trims it, and the batch actions hand this same list
     * to the view model.
     */
    private var recycleBinList = ArrayList<RecycleBinModel>()

    override fun getLayoutId(): Int = R.layout.activity_goudrive_recyclebin_home

    override fun showToolbar(): Boolean = true

    override fun initView() {
        super.initView()
        setTitle(R.string.recycle_bin)
        setHeadTitle(getString(R.string.recycle_bin))
    }

    override fun initValue() {
        super.initValue()
        findViewById<RecyclerView>(R.id.baseRecyclerView).init(recycleBinTypeAdapter)
        val decoration = StickyRecyclerHeadersDecoration(recycleBinTypeAdapter)
        findViewById<RecyclerView>(R.id.baseRecyclerView).addItemDecoration(decoration)
        // invalidateHeaders runs on every full data change, so the sticky headers are rebuilt to
        // match the new list.
        recycleBinTypeAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
    }

    override fun initToolbar() {
        super.initToolbar()
        val rightListData = ArrayList<HeadEntity>().apply {
            add(HeadEntity(getString(R.string.iconfont_jiaohao), getString(R.string.title_more)))
        }
        toolbar?.setRightList(rightListData)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        recycleBinTypeAdapter.setClickPositionListener(this)
        // The more item is recognised by matching its top text against the same icon string it was
        // created with in initToolbar.
        toolbar?.setItemClickListener { _, headEntity, _ ->
            if (headEntity.topTX == getString(R.string.iconfont_jiaohao)) {
                showMoreMenu()
            }
        }
    }

    private fun showMoreMenu() {
        val menu = PopGridGroupMenu(this, MenuUtils.getRecycleBinMoreMenuList(), this)
        menu.showAtBottom(window.decorView)
    }

    override fun getData() {
        super.getData()
        // ViewModelProviders scopes the view model to this activity, so it is kept across
        // configuration changes.
        recycleViewModel = ViewModelProviders.of(this).get(RecycleBinViewModel::class.java)
        recycleViewModel.getRecycleBinList()
        // Observing after the request still delivers the result, because LiveData hands its latest
        // value to a newly active observer.
        observeData()
    }

    private fun observeData() {
        // The lambda parameter shadows the field, hence the qualified this below. The items are
        // copied into the field rather than keeping the emitted list.
        recycleViewModel.recycleBinListModel.observe(this, Observer { recycleBinList ->
            findViewById<EmptyView>(R.id.baseEmptyView).setState(if (recycleBinList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
            this@RecycleBinHomeActivity.recycleBinList.clear()
            this@RecycleBinHomeActivity.recycleBinList.addAll(recycleBinList)
            setDataAndView()
        })

        recycleViewModel.recoverModel.observe(this, Observer {
            // The entry is removed by RecycleBinModel equality with the row that was last tapped.
            recycleBinList.remove(operateModel)
            // Reset the status of every local resource under the restored path
            thread(start = true) {
                GouDriveDb.instance().resourceDao().updateResStatusByPath("${operateModel.path}%", 0)
            }
            // Requests the space figures for the master sid again after the restore.
            GouDriveUtils.getInstance().getQuerySpaceBySid(GouDriveUtils.getInstance().masterSid)
            operateSuccessUpdateView()
        })

        recycleViewModel.batchRecoverModel.observe(this, Observer {
            // One background thread starts per entry, and each thread captures its own entry, so
            // clearing the list below does not affect them.
            for (modele in recycleBinList) {
                thread(start = true) {
                    GouDriveDb.instance().resourceDao().updateResStatusByPath("${modele.path}%", 0)
                }
            }
            recycleBinList.clear()
            GouDriveUtils.getInstance().getQuerySpaceBySid(GouDriveUtils.getInstance().masterSid)
            operateSuccessUpdateView()
        })

        recycleViewModel.delModel.observe(this, Observer {
            GouDriveUtils.getInstance().updateCapacity(operateModel.size, false, false)
            recycleBinList.remove(operateModel)
            operateSuccessUpdateView()
        })

        recycleViewModel.batchDelModel.observe(this, Observer {
            // The sizes are summed before the list is cleared. For example, entries of 1024 and
            // 2048 bytes pass 3072 to updateCapacity.
            var total = 0L
            for (modele in recycleBinList) {
                total += modele.size
            }
            GouDriveUtils.getInstance().updateCapacity(total, false, false)
            recycleBinList.clear()
            operateSuccessUpdateView()
        })
    }

    private fun operateSuccessUpdateView() {
        // This flag sits on the shared GouDriveUtils instance and is set after every successful
        // restore or delete. Other code can read it to tell that the recycle bin changed.
        GouDriveUtils.getInstance().delRecycle = true
        setDataAndView()
    }

    private fun setDataAndView() {
        // The empty view is set again here because an operation can leave the list empty.
        findViewById<EmptyView>(R.id.baseEmptyView).setState(if (recycleBinList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        recycleBinTypeAdapter.setData(recycleBinList)
        setCapacityText()
    }

    private fun setCapacityText() {
        var total = 0L
        for (modele in recycleBinList) {
            total += modele.size
        }
        // Sums the sizes in bytes and formats the total into capacity_format. An empty list shows
        // a total of 0.
        findViewById<TextView>(R.id.tv_recycle_bin_capacity).text = getString(R.string.capacity_format, total.byte2FitMemorySizeOfFavorites())
    }

    override fun onClickPosition(item: RecycleBinModel, position: Int) {
        operateModel = item
        // The operation menu is built with the tapped entry's name.
        val menu = PopGridGroupMenu(this, MenuUtils.getRecycleBinOperateMenuList(item.resourceName), this)
        menu.showAtBottom(window.decorView)
    }

    override fun onClickMenu(operateType: Int) {
        // Type 2 restores operateModel and type 3 restores the whole list. Types 4 and 5 delete,
        // and any other type only shows a warning toast.
        when (operateType) {
            2 -> {
                recycleViewModel.recoverTrash(operateModel)
            }
            3 -> {
                recycleViewModel.batchRecoverTrash(recycleBinList)
            }
            // Both permanent deletes share one confirmation dialog. Its callback checks
            // operateType again to choose between single and batch deletion, and nothing is sent
            // unless the user confirms.
            5, 4 -> {
                val delTypeTips = getString(R.string.recycle_bin_del_tip)
                PopCommonConfirmDialog(
                        context = this,
                        title = getString(R.string.pop_title_normal),
                        hint = delTypeTips,
                        confirm = getString(R.string.delete),
                        callBack = object : CommonCallBack {
                            override fun callBack() {
                                if (operateType == 4) {
                                    recycleViewModel.deleteTrash(operateModel)
                                } else {
                                    recycleViewModel.batchDeleteTrash(recycleBinList)
                                }
                            }
                        }
                ).showAtBottom(window.decorView)
            }
            else -> ToastUtils.warn(R.string.not_yet_developed)
        }
    }

    companion object {
        /**
         * No extras are passed, because the screen loads its own list through the view model once
         * it starts.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, RecycleBinHomeActivity::class.java))
        }
    }
}
