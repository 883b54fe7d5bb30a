/*
 * Shows one drive folder, named by the resource id in its intent, and runs create, upload, batch
 * and move actions on it. Rows first come from the local database on a worker thread. The server's
 * list then replaces them, is written back, and is kept in gouDriveList. Every later change edits
 * that list and calls sortResultList to redraw. Operate code 4 turns the screen into a
 * move-destination picker with its own toolbar, a folder-only filter and a confirm button. A move
 * in progress is shared between stacked instances through the move_* keys in mmkv and
 * GouDriveUtils.moveDataList. Its outcome reaches each registered instance as a
 * GouDriveOperateEvent on the EventBus.
 */
package com.pelnono.goudrive.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.socks.library.KLog
import com.pelnono.audit.event.UpdateAuditResultEvent
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.byte2FitMemorySizeOfFavorites
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.visibility
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.SideBar
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.GouDriveOperateEvent
import com.pelnono.goudrive.event.UpdateCapacityEvent
import com.pelnono.goudrive.event.UpdateTransNumEvent
import com.pelnono.goudrive.model.params.ResParams
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.goudrive.widget.pop.PopGouDriveShare
import com.pelnono.media.hilt.AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.media.ui.CameraActivity
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.roundcornerprogressbar.RoundCornerProgressBar
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.widget.PopGridGroupMenu
import dagger.hilt.android.AndroidEntryPoint
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt entry point. The class and several hooks are open so subclasses can change the menu,
 * progress bar and event handling; it also receives SideBar letter picks through onSelectStr.
 */
@AndroidEntryPoint
open class GouDriveListActivity : Hilt_GouDriveListActivity(), SideBar.ISideBarSelectCallBack {
    companion object{
        /**
         * The extra keys must match the ones read back in getIntentData and by the base screen.
         * The batch move path passes operateType 4 to open this screen as a move-destination
         * picker at a space's root.
         */
        fun startActivity(context: Context, resourceId: String?, folderName: String?, operateType: Int, spaceId: String?, curFolderPath: String?) {
            val intent = Intent(context, GouDriveListActivity::class.java)
            intent.putExtra("folder_id", resourceId)
            intent.putExtra("folder_name", folderName)
            intent.putExtra("folder_operate", operateType)
            intent.putExtra("cur_folder_path", curFolderPath)
            intent.putExtra("spaceId", spaceId)
            context.startActivity(intent)
        }
    }

    /**
     * Right-side toolbar entries. setViewOfOperate only appends, so setTopRightMenu clears the
     * list before rebuilding it; initToolbar relies on it starting empty.
     */
    protected var menuList: ArrayList<HeadEntity> = arrayListOf()
    /**
     * Stays false unless a subclass sets it. When true it enables the CHATRECORD check, the
     * capacity bar on leaving batch mode and the my-folder upload target.
     */
    protected var isMain: Boolean = false
    private var folderName: String? = null
    /**
     * Path of this folder. A moved item's new path is this value, then FILE_SEPARATOR, then the
     * item's rid.
     */
    protected var curFolderPath: String? = null
    /**
     * Built in initToolbar, so updateTransNum must not run earlier or the lateinit read throws.
     * One instance is kept so menuList.contains can find it and its numTip can change in place.
     */
    protected lateinit var transHeadEntity: HeadEntity
    /**
     * Rid of a single moved item, read from mmkv in sureMoveFile and put into the event posted
     * after the server move, so the source folder can drop that row.
     */
    var moveResourceId: String? = null

    override fun getLayoutId() = R.layout.activity_goudrive_list

    override fun getIntentData() {
        super.getIntentData()
        setResourceId(intent.getStringExtra("folder_id"))
        folderName = intent.getStringExtra("folder_name")
        curFolderPath = intent.getStringExtra("cur_folder_path")
    }

    override fun initView() {
        super.initView()
        val emptyView = findViewById<EmptyView>(R.id.baseEmptyView)
        emptyView.setEmptyIconAndMsg(R.drawable.icon_not_folder, R.string.empty_folder_tip)
        setHeadTitle(folderName)
    }

    /**
     * The cast throws unless the adapter implements StickyRecyclerHeadersAdapter. Header caches
     * are invalidated on every full data change so the headers follow the resorted list.
     */
    override fun initValue() {
        super.initValue()
        val decoration = StickyRecyclerHeadersDecoration(adapter as StickyRecyclerHeadersAdapter<*>)
        findViewById<RecyclerView>(R.id.baseRecyclerView).addItemDecoration(decoration)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                decoration.invalidateHeaders()
            }
        })
        observeData()
        getLocationDbData()
    }

    override fun initToolbar() {
        super.initToolbar()
        // Built before setViewOfOperate, which adds this entry to menuList outside picker mode.
        transHeadEntity = HeadEntity(
            getString(R.string.iconfont_transmit),
            getString(R.string.title_transfer)
        )
        transHeadEntity.numTip = GouDriveUtils.getInstance().transNumTip
        setViewOfOperate(operate)
        toolbar?.setRightList(menuList)
    }

    override fun getData() {
        super.getData()
        getResourcesDetail()
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    /**
     * Reads this folder's rows with status 0 off the main thread. listed is taken before the
     * thread starts, and the identity check (===) on the UI thread sees whether LiveData got a new
     * list object meanwhile.
     */
    fun getLocationDbData(){
        val listed = viewModel.resourceSubListModel.value
        thread {
            val listData = GouDriveDb.instance().resourceDao().queryResByParentIdAndStatus(resourceId, 0)
            KLog.json("sgl","查询数据库==="+listData.size)
            // a server's list that came meanwhile is newer than the stored one
            runOnUiThread { if (viewModel.resourceSubListModel.value === listed) sortResultList(listData, isMain) }
        }
    }


    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<SideBar>(R.id.collect_bar).setOnStrSelectCallBack(this)
        // Items are matched by their icon-font text, so the entries built in setViewOfOperate and
        // setTopRightMenu must use these same string resources.
        toolbar?.setItemClickListener { _, item, _ ->
            val topTX = item.topTX
            when {
                topTX == getString(R.string.iconfont_know_things) -> {
                    ObjectDetectCameraActivity.startActivity(this@GouDriveListActivity)
                }
                topTX == getString(R.string.iconfont_transmit) -> {
                    GouDriveTransferHomeActivity.startActivity(this@GouDriveListActivity)
                }
                topTX == getString(R.string.search_icon) ->{
                    // In picker mode, search opens the type search with the folder menu (id 10),
                    // keeping the operate code and space. Otherwise it opens the general search
                    // home.
                    if (operate == 4){
                        GouDriveSearchTypeActivity.startActivity(this@GouDriveListActivity, MenuModel(10, R.drawable.icon_search_menu_file, R.string.folder),operate,spaceId)
                    }else{
                        GouDriveSearchHomeActivity.startActivity(this@GouDriveListActivity,spaceId)
                    }
                }
                topTX == getString(R.string.iconfont_jiaohao) -> {
                    // spaceId must be non-null here or the !! throws.
                    val menuList = MenuUtils.getMoreMenuList(spaceId!!)
                    val popGridGroupMenu = PopGridGroupMenu(this, menuList, this)
                    popGridGroupMenu.showAtBottom(window.decorView)
                }
                // Clears the shared move keys first. In batch mode it only leaves batch mode.
                // Otherwise it posts operate type 4, which makes every picker instance finish in
                // moveFolderOperate; with move_parent_id now empty, no source folder drops rows.
                topTX == getString(R.string.iconfont_cancel) -> {
                    App.getInstance().mmkv.encode("move_space_id", "")
                    App.getInstance().mmkv.encode("move_parent_id", "")
                    App.getInstance().mmkv.encode("move_resource_id", "")
                    if (batchOperate != -1) {
                        setBatchOperateView(-1, false)
                    }else{
                        val operateEvent = GouDriveOperateEvent()
                        operateEvent.operateType = 4
                        EventBus.getDefault().post(operateEvent)
                    }
                }
                topTX == getString(R.string.iconfont_create) ->{
                    // Passes the current list so the create screen can see the existing entries.
                    CreateOrSetupFolderActivity.startActivity(this@GouDriveListActivity,resourceId, folderName, spaceId, gouDriveList)
                }
            }
        }

        // One listener serves both buttons. The confirm button does nothing while no item is
        // checked.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    findViewById<Button>(R.id.btn_operate) -> {
                        if (selectList.isEmpty()) {
                            return
                        }
                        batchOperate()
                    }
                    findViewById<TextView>(R.id.tv_gou_drive_move_btn) -> {
                        sureMoveFile()
                    }
                }
            }
        }.setViews(findViewById<Button>(R.id.btn_operate),
            findViewById<TextView>(R.id.tv_gou_drive_move_btn))
    }

    /**
     * An empty moveDataList means a single-item move whose rid sits in mmkv; otherwise it is a
     * batch move. When move_parent_id equals this folder, the items would land where they already
     * are. Then only a toast shows and an event with this screen's operate code (4 in picker mode)
     * is posted, so the picker instances close and no server move is made.
     */
    private fun sureMoveFile() {
        if (GouDriveUtils.getInstance().moveDataList.isEmpty()) {
            moveResourceId = App.getInstance().mmkv.decodeString("move_resource_id")
            val isTheSame =
                App.getInstance().mmkv.decodeString("move_parent_id") == resourceId
            // Loads the moved row with the first lambda and hands it to the second as it.
            // move_resource_id is cleared before either branch runs.
            roomIoMain({ GouDriveDb.instance().resourceDao().queryResByRid(moveResourceId) }) {
                App.getInstance().mmkv.encode("move_resource_id", "")
                if (isTheSame){
                    val tipId = if (it.isDir) R.string.move_same_folder_tip  else R.string.move_same_file_tip
                    ToastUtils.success(tipId)
                    // Cleared before posting, so moveFolderOperate in the source folder does not
                    // treat this event as a completed move.
                    App.getInstance().mmkv.encode("move_parent_id", "")
                    val operateEvent = GouDriveOperateEvent()
                    operateEvent.operateType = operate
                    EventBus.getDefault().post(operateEvent)
                }else {
                    // The server result comes back through moveResModel in observeData.
                    viewModel.moveRes(resourceId?:"", spaceId?:"", it,gouDriveList)
                }
            }
        } else {
            batchMoveData()
        }
    }

    /**
     * Same-folder check as in sureMoveFile. Here moveDataList is also cleared, so a later single
     * move is not mistaken for a batch one.
     */
    private fun batchMoveData() {
        val isTheSame =
            App.getInstance().mmkv.decodeString("move_parent_id") == resourceId
        if (isTheSame) {
            ToastUtils.success(R.string.move_same_file_tip)
            App.getInstance().mmkv.encode("move_parent_id", "")
            GouDriveUtils.getInstance().moveDataList.clear()
            val operateEvent = GouDriveOperateEvent()
            operateEvent.operateType = operate
            EventBus.getDefault().post(operateEvent)
        }else{
            // The result comes back through batchMoveResModel in observeData.
            viewModel.batchMoveRes(
                resourceId?:"", spaceId?:"",gouDriveList
            )
        }

    }

    /**
     * Observes the sub-list before requesting it. On each emission in the main folder it looks for
     * a type 0 folder named CHATRECORD and asks the server to create one if none is found.
     * isExistChatRecord, once true, skips the creation on later emissions. Each list is also
     * inserted into the database on a worker thread.
     */
    fun getResourcesDetail() {
        viewModel.resourceSubListModel.observe(this, {
            if (isMain) {
                loop@ for (res in it) {
                    if (res.type == 0 && "CHATRECORD" == res.name) {
                        isExistChatRecord = true
                        break@loop
                    }
                }
                if (!isExistChatRecord) {
                    createChatRecordFolder()
                }
            }
            thread {
                GouDriveDb.instance().resourceDao().insert(it)
            }
            // kept at once, so that a folder added before the sort ends joins the server's list
            gouDriveList.clear()
            gouDriveList.addAll(it)
            sortResultList(it, isMain)
        })
        viewModel.getSubList(App.getInstance().getUserInfo.id, resourceId)
    }

    /**
     * The created folder comes back through addResModel, which appends it to gouDriveList because
     * its parentRid is this folder.
     */
    private fun createChatRecordFolder() {
        val params = ResParams()
        params.spaceId = spaceId
        params.parentRid = resourceId
        params.type = 0
        params.name = "CHATRECORD"
        params.ownerId = App.getInstance().getUserInfo.id
        params.isDir = true
        params.canShared = false
        params.canDownload = false
        params.mime = "chat"
        viewModel.addRes(params)
    }


    /**
     * Picker mode (4) shows cancel-move, search and create. Otherwise it shows object detection
     * only in the master space, plus transfer, search and more. The move button's visibility
     * follows the same code.
     */
    open fun setViewOfOperate(operate: Int) {
        if (operate == 4) {
            menuList.add(HeadEntity(getString(R.string.iconfont_cancel), getString(R.string.cancel_move)))
            menuList.add(HeadEntity(getString(R.string.search_icon), getString(R.string.search)))
            menuList.add(HeadEntity(getString(R.string.iconfont_create),getString(R.string.create)))
        } else {
            if (spaceId == GouDriveUtils.getInstance().masterSid) {
                menuList.add(HeadEntity(getString(R.string.iconfont_know_things), getString(R.string.object_detect)))
            }
            menuList.add(transHeadEntity)
            menuList.add(HeadEntity(getString(R.string.search_icon), getString(R.string.search)))
            menuList.add(HeadEntity(getString(R.string.iconfont_jiaohao), getString(R.string.title_more)))
        }
        setMoveBtnVisible(operate)
    }

    /**
     * Batch mode hides the letter side bar and leaves only a cancel entry. Leaving it rebuilds the
     * normal menu for the given operate code.
     */
    open fun setTopRightMenu(isBatchOperate: Boolean, operate:Int) {
        val sideBar = findViewById<SideBar>(R.id.collect_bar);
        sideBar.visibleOrGone(!isBatchOperate)
        menuList.clear()
        if (isBatchOperate) {
            menuList.add(HeadEntity(getString(R.string.iconfont_cancel), getString(R.string.cancel)))
        } else {
            setViewOfOperate(operate)
        }
        toolbar?.setRightList(menuList)
    }

    open fun setMoveBtnVisible(operateType: Int) {
        findViewById<TextView>(R.id.tv_gou_drive_move_btn).visibleOrGone(operateType == 4)
    }


    /**
     * Codes 101 to 106 enter batch mode and are kept in batchOperate until the confirm button runs
     * batchOperate(). Unknown codes go to the base class.
     */
    override fun onClickMenu(operateType: Int) {
        when (operateType) {
            1 -> {
                CreateOrSetupFolderActivity.startActivity(this, resourceId, folderName, spaceId, getGouDriveList())
            }
            2 -> {
                val popGridGroupMenu = PopGridGroupMenu(this, MenuUtils.getUploadMenuList(), this)
                popGridGroupMenu.showAtBottom(window.decorView)
            }
            4 -> {
                GouDrivePrivateSpaceActivity.startActivity(this)
            }
            19 -> {
                ScannerActivity.startActivity(this)
            }
            12 -> {
                GouDriveUtils.getInstance().goToCamera(this)
            }
            13 -> {
                GouDriveUtils.getInstance().goToAlbum(this)
            }
            14 -> {
                GouDriveUtils.getInstance().goToSelectFile(this)
            }
            101,102,103,104,105,106 -> {
                setBatchOperateView(operateType,true)
            }
            else -> {
                super.onClickMenu(operateType)
            }
        }
    }

    /**
     * Call with (-1, false) to leave batch mode: every item is unchecked, the confirm button
     * hides, and the capacity bar returns only in the main folder. Entering clears selectList and
     * resets the button to 0 selected. The list is resorted so rows redraw with or without their
     * action views.
     */
    private fun setBatchOperateView(batchOperate:Int,isBatchOperate:Boolean) {
        this.batchOperate = batchOperate
        if (isBatchOperate){
            selectList.clear()
        }

        adapter.setIsShowAction(!isBatchOperate)
        findViewById<Button>(R.id.btn_operate).visibility(isBatchOperate)
        if (isBatchOperate){
            setBtnOperateText(0)
        }else{
            gouDriveList.forEach {
                it.isCheck = false
            }
        }
        setContainerProgressVisible(!isBatchOperate && isMain)
        setTopRightMenu(isBatchOperate,operate)
        sortResultList(gouDriveList, isMain)
    }

    /**
     * The button is dimmed to half opacity while nothing is selected. Clicks are still ignored by
     * the empty check in bindEventListener.
     */
    open fun setBtnOperateText(num: Int){
        findViewById<Button>(R.id.btn_operate).text = getString(R.string.btn_sure_select, num)
        findViewById<Button>(R.id.btn_operate).alpha = if (num > 0) 1F else 0.5F
    }

    open fun setContainerProgressVisible(visible:Boolean) {
        findViewById<LinearLayout>(R.id.ll_personal_capacity).visibility(visible)
    }

    /**
     * Returns early when quota is zero or negative, so the ratio never divides by zero. The bar
     * turns to the warning colour above 80% use. For capacity 900 and quota 1000 the ratio is 0.9,
     * giving color_tv_f74; at 800 it is exactly 0.8 and stays green.
     */
    open fun setProgress(capacity:Long,quota:Long) {
        if (quota <= 0L) return
        val process: Float = capacity.toFloat() / quota.toFloat()
        val color = if (process > 0.8) R.color.color_tv_f74 else R.color.color_green_05c
        findViewById<RoundCornerProgressBar>(R.id.rcbar_transfer_progress).max = quota.toFloat()
        findViewById<RoundCornerProgressBar>(R.id.rcbar_transfer_progress).progressColor =
            ContextCompat.getColor(this, color)
        findViewById<RoundCornerProgressBar>(R.id.rcbar_transfer_progress).progress =
            capacity.toFloat()
        findViewById<TextView>(R.id.tv_favorites_container_size).text =
            capacity.byte2FitMemorySizeOfFavorites() + FILE_SEPARATOR + quota.byte2FitMemorySizeOfFavorites()
    }


    /**
     * Keeps the side bar's letters in step with the codes the base class computed after sorting.
     */
    override fun afterOperateUpdateSideCodeView(codeList: Array<String>) {
        super.afterOperateUpdateSideCodeView(codeList)
        findViewById<SideBar>(R.id.collect_bar).setDataResource(codeList);
    }

    /**
     * Index 0 scrolls to the top. Any other pick scrolls to the first item whose code matches,
     * ignoring case, and nothing moves when none matches. Every adapter item must be a
     * ResourceTable, or the cast throws.
     */
    override fun onSelectStr(index: Int, selectStr: String) {
        if (index != 0) {
            run outside@{
                for (i in 0 until adapter.list.size) {
                    if (selectStr.equals((adapter.list[i] as ResourceTable).code, ignoreCase = true)) {
                        findViewById<RecyclerView>(R.id.baseRecyclerView).scrollToPosition(i)
                        return@outside
                    }
                }
            }
        } else {
            findViewById<RecyclerView>(R.id.baseRecyclerView).scrollToPosition(0)
        }
    }

    /**
     * Any finished operation also ends batch mode before the list is redrawn.
     */
    override fun afterOperateUpdateList() {
        if (batchOperate != -1){
            setBatchOperateView(-1,false)
        }
        sortResultList(gouDriveList, isMain)
    }

    /**
     * 观察数据
     */
    private fun observeData() {
        // Results for other parents are ignored, so a folder created for a different location does
        // not show here.
        viewModel.addResModel.observe(this) {
            if (it != null && it.parentRid == resourceId){
                gouDriveList.add(it)
                sortResultList(gouDriveList, isMain)
            }
        }

        // The item is moved into this folder locally: parent, path and space are rewritten.
        // oldPath is read first because the path is then overwritten.
        viewModel.moveResModel.observe(this) {
            ToastUtils.success(R.string.move_operate_success_tip)
            val oldPath = it.path
            it.parentRid = resourceId
            it.path = "$curFolderPath$FILE_SEPARATOR${it.rid}"
            it.spaceId = spaceId
            Log.e("sgl", "newPath===${it.path}")
            thread {
                GouDriveDb.instance().resourceDao().saveOrInsert(it)
                // after the moved row is saved, so that updatePath rewrites only its descendants
                if (it.isDir) GouDriveUtils.getInstance().updatePath(oldPath?:"", it.path?:"",spaceId?:"")
            }

            // The event carries operate (4 here) and this folder as the new parent. Picker
            // instances finish, the folder matching move_parent_id drops moveResourceId, and
            // another open instance of this folder adds the item.
            val operateEvent = GouDriveOperateEvent()
            operateEvent.operateType = operate
            operateEvent.gouDriveFileTable = it
            operateEvent.moveSpaceId = spaceId
            operateEvent.moveResParentId = resourceId
            operateEvent.moveResourceId = moveResourceId
            EventBus.getDefault().post(operateEvent)
        }

        // Same rewrite for every item in moveDataList. The event carries the list instead of a
        // single table, so moveTargetFolder adds them all.
        viewModel.batchMoveResModel.observe(this) {
            ToastUtils.success(R.string.move_operate_success_tip)
            GouDriveUtils.getInstance().moveDataList.forEach {
                val oldPath = it.path
                it.parentRid = resourceId
                it.path = "$curFolderPath$FILE_SEPARATOR${it.rid}"
                it.spaceId = spaceId
                Log.e("sgl", "newPath===${it.path}")
                thread {
                    GouDriveDb.instance().resourceDao().saveOrInsert(it)
                    // after the moved row is saved, so that updatePath rewrites only its descendants
                    if (it.isDir) GouDriveUtils.getInstance().updatePath(oldPath?:"", it.path?:"",spaceId?:"")
                }
            }
            val operateEvent = GouDriveOperateEvent()
            operateEvent.operateType = operate
            operateEvent.moveSpaceId = spaceId
            operateEvent.moveResParentId = resourceId
            operateEvent.gouDriveFileTableList = GouDriveUtils.getInstance().moveDataList

            EventBus.getDefault().post(operateEvent)
        }
    }

    /**
     * Every listed item with the same md5 gets the new audit result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun event(updateAuditResultEvent: UpdateAuditResultEvent) {
        gouDriveList.forEach { gouDriveFileTable ->
            if (updateAuditResultEvent.md5 == gouDriveFileTable.md5) {
                gouDriveFileTable.auditResult = updateAuditResultEvent.auditResult
            }
        }
        sortResultList(gouDriveList, isMain)
    }

    /**
     * A missing table is replaced by an empty ResourceTable, so the cases below never see null.
     * Codes: 2 adds a new child of this folder, 3 and 9 replace an item by rid, 4 is a move
     * outcome, 5 removes one item, 6 removes a list, 7 ends batch mode and 8 removes moved items
     * from their old parent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(updateEvent: GouDriveOperateEvent) {
        val gouDriveEntity = updateEvent.gouDriveFileTable ?: ResourceTable()
        when (updateEvent.operateType) {
            2 -> {
                if (gouDriveEntity.parentRid == resourceId){
                    gouDriveList.add(gouDriveEntity)
                    sortResultList(gouDriveList, isMain)
                }
            }
            3 -> {
                updateFolder(gouDriveEntity)
            }
            4 -> {
                moveFolderOperate(updateEvent)
            }
            5 -> {
                gouDriveList.remove(gouDriveEntity)
                sortResultList(gouDriveList, isMain)
            }
            6 -> {
                if (updateEvent.gouDriveFileTableList != null) {
                    gouDriveList.removeAll(updateEvent.gouDriveFileTableList)
                }
                // Batch code 105 sends items to the private space, so this screen leaves batch
                // mode once they are removed.
                if (batchOperate == 105){
                    setBatchOperateView(-1, false)
                }else {
                    sortResultList(gouDriveList, isMain)
                }
            }
            7 -> {
                setBatchOperateView(-1, false)
            }
            8 -> {
                if (resourceId == updateEvent.moveResParentId) {
                    // An empty list means a single item was moved, carried as the event's table.
                    if (updateEvent.gouDriveFileTableList.isEmpty()){
                        gouDriveList.remove(gouDriveEntity)
                    }else {
                        gouDriveList.removeAll(updateEvent.gouDriveFileTableList)
                    }
                    sortResultList(gouDriveList, isMain)
                }
            }
            9 -> {
                updateFolder(gouDriveEntity)
            }
        }
    }

    /**
     * Only the master root folder shows the capacity bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun event(updateCapacity: UpdateCapacityEvent) {
        if (resourceId == GouDriveUtils.getInstance().masterRid){
            setProgress(GouDriveUtils.getInstance().capacity,GouDriveUtils.getInstance().quota)
        }
    }

    /**
     * Replaces the first item with the same rid. An item not in the list is not added, but the
     * list is still resorted.
     */
    private fun updateFolder(gouDriveEntity: ResourceTable) {
        if (gouDriveEntity.parentRid == resourceId) {
            for (i in 0 until gouDriveList.size) {
                if (gouDriveList[i].rid == gouDriveEntity.rid) {
                    gouDriveList[i] = gouDriveEntity
                    break
                }
            }
            sortResultList(gouDriveList, isMain)
        }
    }



    /**
     * Picker screens close on any code-4 event. Other screens act as the source when this folder
     * equals move_parent_id, or else as the target when it equals the event's moveResParentId.
     * Cancel and same-folder moves clear move_parent_id before posting, so they match neither role
     * unless this folder is the target.
     */
    private fun moveFolderOperate(updateEvent: GouDriveOperateEvent) {
        if (operate == 4){
            finish()
        }else {
            val isMoveSource =
                resourceId == App.getInstance().mmkv.decodeString("move_parent_id")
            if (isMoveSource) {
                moveSourceRes(updateEvent)
            } else if (resourceId == updateEvent.moveResParentId) {
                moveTargetFolder(updateEvent)
            }
            // The instance that started a batch move leaves batch mode once the move is reported.
            if (batchOperate == 103){
                setBatchOperateView(-1,false)
            }
        }
    }

    /**
     * batchOperate is 103 only in the instance that started a batch move; the others remove the
     * single rid. The loop stops right after the removal, so the iterator never steps past the
     * changed list.
     */
    private fun moveSourceRes(updateEvent: GouDriveOperateEvent) {
        if (batchOperate != 103) {
            for (gouDriveFileTable in gouDriveList) {
                if (gouDriveFileTable.rid == updateEvent.moveResourceId) {
                    gouDriveList.remove(gouDriveFileTable)
                    sortResultList(gouDriveList, isMain)
                    break
                }
            }
        } else {
            gouDriveList.removeAll(updateEvent.gouDriveFileTableList)
            setBatchOperateView(-1, false)
        }
    }

    /**
     * A single move must carry its table or the !! throws. Batch items are unchecked so they do
     * not show as selected in the target.
     */
    private fun moveTargetFolder(updateEvent: GouDriveOperateEvent) {
        if (updateEvent.gouDriveFileTableList.isEmpty()) {
            gouDriveList.add(updateEvent.gouDriveFileTable!!)
        } else {
            updateEvent.gouDriveFileTableList.forEach { gouDriveFileTable ->
                gouDriveFileTable.isCheck = false
            }
            gouDriveList.addAll(updateEvent.gouDriveFileTableList)
        }
        sortResultList(gouDriveList, isMain)
    }


    /**
     * Runs the batch action chosen in onClickMenu on selectList. 101 downloads and ends batch
     * mode, 102 asks before deleting, 104 shares one item or a list, and 105 opens the private
     * space with the selection.
     */
    private fun batchOperate() {
        when (batchOperate) {
            101 -> {
                downFile(true)
                setBatchOperateView(-1,false)
            }
            102 -> {
                delHardOrTrash(R.string.batch_sure_del_folder, false)
            }
            // Records the selection and this folder as the move source in shared state. It then
            // opens a picker (operate 4) at the root of the same space, titled by space type: type
            // 2 gets the drive title, any other the private-space title.
            103 -> {
                GouDriveUtils.getInstance().moveDataList = selectList
                App.getInstance().mmkv.encode("move_resource_id", "")
                App.getInstance().mmkv.encode("move_parent_id", resourceId)
                App.getInstance().mmkv.encode("move_space_id", spaceId)
                val rid = GouDriveUtils.getInstance().getRidBySpaceId(spaceId) ?: ""
                if (GouDriveUtils.getInstance().getSpaceTypeBySpaceId(spaceId) != 2){
                    startActivity(
                        this,
                        rid,
                        getString(R.string.private_space),
                        4,
                        spaceId,
                        FILE_SEPARATOR + rid
                    )
                }else{
                    startActivity(
                        this,
                        rid,
                        getString(R.string.gou_drive_title),
                        4,
                        spaceId,
                        FILE_SEPARATOR + rid
                    )
                }
            }
            104 -> {
                val popGouDriveShare = PopGouDriveShare(this)
                if (selectList.size == 1) {
                    popGouDriveShare.setShareFileTable(selectList[0])
                } else {
                    popGouDriveShare.setShareDataList(selectList)
                }
                popGouDriveShare.showAtBottom(window.decorView)
            }
            105 -> {
                GouDrivePrivateSpaceActivity.startActivity(this,getSelectList())
            }
            106 -> {
                // Switched to 103 so the later code-4 event treats this screen as the batch
                // source. The picker opens at the master space's root.
                batchOperate = 103
                GouDriveUtils.getInstance().moveDataList = selectList
                App.getInstance().mmkv.encode("move_resource_id", "")
                App.getInstance().mmkv.encode("move_parent_id", resourceId)
                App.getInstance().mmkv.encode("move_space_id", spaceId)
                val masterRid = GouDriveUtils.getInstance().masterRid ?: ""
                startActivity(
                    this,
                    masterRid,
                    getString(R.string.gou_drive_title),
                    4,
                    GouDriveUtils.getInstance().masterSid,
                    FILE_SEPARATOR + masterRid
                )
            }
        }
    }

    /**
     * 获取传输父级id
     */
    private fun getTransferParentId(): String? {
        return if (isMain && !TextUtils.isEmpty(getMyFolderId())) {
            getMyFolderId()
        } else {
            resourceId
        }
    }


    override fun afterOperateUpdateCapacity() {
        GouDriveUtils.getInstance().delRecycle = true
    }


    /**
     * Outside picker mode every item passes. In picker mode only folders pass that are not the
     * chat-record folder, not the single moved rid and not in moveDataList, so the items being
     * moved are not offered as destinations.
     */
    override fun isFilterCondition(table: ResourceTable):Boolean{
        return operate != 4 || (!isChatRecord(table) && table.isDir && table.rid != App.getInstance().mmkv.decodeString("move_resource_id") && !GouDriveUtils.getInstance().moveDataList.contains(table))
    }

    override fun onItemCheckChange(item: ResourceTable, position: Int) {
        super.onItemCheckChange(item,position)
        // Keeps the confirm label's count equal to the current selection.
        setBtnOperateText(selectList.size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled. 42 is handled as a camera capture, 9903 as an album
        // selection and 7 as a picked file. For 7 nothing happens when the uri resolves to no
        // file, and a null target id or space throws at !!.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                42 -> {
                    dealCameraData(data!!)
                }
                9903 -> {
                    dealAlbumData()
                }
                7 -> {
                    val uri = data!!.data
                    val file = FileForSystemUtils.getInstance().getFile(uri!!)
                    if (null != file) {
                        val filePath = file.path
                        GouDriveUtils.getInstance()
                            .calculateMd5(filePath, getTransferParentId()!!, spaceId!!)
                        ToastUtils.success(R.string.submit_transfer_list_tip)
                    }
                }
            }
        }
    }

    /**
     * Closes the camera screen still in the stack. Only the first returned entry is uploaded.
     */
    private fun dealCameraData(data: Intent) {
        AppManager.instance().finishActivity(CameraActivity::class.java)
        val list = data.getSerializableExtra("data") as List<AlbumEntity>
        val filePath = list[0].sourcePath
        GouDriveUtils.getInstance().calculateMd5(filePath, getTransferParentId()?:"", spaceId?:"")
        ToastUtils.success(R.string.submit_transfer_list_tip)
    }

    /**
     * The selection is read from the shared AlbumSelectionConfig, not the result intent.
     * Compressed entries upload their thumbnail path instead of the source.
     */
    private fun dealAlbumData() {
        AppManager.instance().finishActivity(AlbumPickerActivity::class.java)
        val list = arrayListOf<String>()
        val entityList: MutableList<AlbumEntity> = AlbumSelectionConfig.getInstance().selectAlbumList
        for (entity in entityList) {
            list.add(if (entity.isComPress) entity.thumbPath else entity.sourcePath)
        }
        GouDriveUtils.getInstance().calculateMd5(list, getTransferParentId()?:"", spaceId?:"")
        ToastUtils.success(R.string.submit_transfer_list_tip)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun event(updateTransNumEvent: UpdateTransNumEvent) {
        KLog.e("sgl", "更新上传数量")
        updateTransNum()
    }

    /**
     * The count is refreshed only while the transfer entry is showing; batch and picker menus do
     * not contain it.
     */
    open fun updateTransNum() {
        if (menuList.contains(transHeadEntity)) {
            transHeadEntity.numTip = GouDriveUtils.getInstance().transNumTip
            toolbar?.setRightList(menuList)
        }
    }

    override fun isSearchOperate(): Boolean {
        return false
    }

    override fun showToolbar(): Boolean {
        return true
    }


}
