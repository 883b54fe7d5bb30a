/*
 * Base screen for a list of drive resources. It reads the folder, space and list mode from the
 * intent, wires the injected adapter and the view model, and routes row taps to navigation,
 * preview or selection depending on batch mode. A row's action button sets operateModel and opens
 * a menu; onClickMenu then runs a numbered operation (pin, move, delete, share, download, rename,
 * edit) on that item. Subclasses pass raw data to sortResultList, which tags and pins items and
 * sorts them; sortSuccess then fills gouDriveList, adds the synthetic menu rows and refreshes the
 * adapter. The view-model observers in observeData apply results to gouDriveList, post a
 * GouDriveOperateEvent on EventBus and call the subclass hooks.
 */
package com.pelnono.goudrive.ui.activity.base

import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.Config
import com.pelnono.base.comparator.CodeSortComparator
import com.pelnono.base.config.GouDriveUrlConfig
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.ui.WebActivity
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.GouDriveListAdapter
import com.pelnono.goudrive.comparator.GouDriveComparator
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.GouDriveOperateEvent
import com.pelnono.goudrive.model.GouDriveModel
import com.pelnono.goudrive.model.params.TopSettingParams
import com.pelnono.goudrive.ui.activity.ChatAccountsActivity
import com.pelnono.goudrive.ui.activity.CreateOrSetupFolderActivity
import com.pelnono.goudrive.ui.activity.GouDriveFileRenameActivity
import com.pelnono.goudrive.ui.activity.GouDriveListActivity
import com.pelnono.goudrive.ui.activity.GouDrivePrivateSpaceActivity
import com.pelnono.goudrive.ui.activity.PrivateSpaceHelpActivity
import com.pelnono.goudrive.ui.activity.RecycleBinHomeActivity
import com.pelnono.goudrive.ui.activity.ShareLogListActivity
import com.pelnono.goudrive.utils.DownLoadQueueUtil
import com.pelnono.goudrive.utils.DownLoadUtils
import com.pelnono.goudrive.utils.GouDriveUtils
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.goudrive.viewmodel.GouDriveViewModel
import com.pelnono.goudrive.widget.pop.PopGouDriveShare
import com.pelnono.goudrive.model.type.GouDriveFileType
import com.pelnono.widget.PopGridGroupMenu
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus

/**
 * Acts as both the listener for a row's action button and the listener for the popup menu it
 * opens. Subclasses must supply isSearchOperate and afterOperateUpdateList.
 */
abstract class BaseGouDriveListActivity : BaseActivity(), OnClickPositionListener<ResourceTable>,
    ClickMenuListener {

    /**
     * Id of the folder being shown, set by subclasses through setResourceId. It is sent as
     * moveResParentId in delete events.
     */
    var resourceId: String? = null
        protected set
    var spaceId: String? = null
        protected set
    /**
     * List mode from the "folder_operate" extra, default 1. Mode 1 shows row actions and the
     * recycle-bin row. Both move operations open the next list with 4, and tapping a folder passes
     * the current mode on to the child list.
     */
    var operate: Int = 0
        protected set

    @Inject
    lateinit var adapter: GouDriveListAdapter

    /**
     * Created in initValue. Touching it before that throws, because it is lateinit.
     */
    lateinit var viewModel: GouDriveViewModel


    /**
     * The item the single-item menu acts on. It is assigned only in onClickPosition, and the menu
     * handlers, delete dialogs and observers all read it.
     */
    protected lateinit var operateModel: ResourceTable
    protected var privateSpacePsw: String? = null
    /**
     * Prefix for the path of a move target, so master rid "abc" gives "/abc".
     */
    var FILE_SEPARATOR = "/"
    /**
     * Gets the sorted items in sortSuccess before setMainMenuView changes the models list. So it
     * never holds the share-log, recycle-bin or help rows, while the adapter's list can.
     */
    protected var gouDriveList: MutableList<ResourceTable> = ArrayList()
    protected var isPrivateSpaceMain = false
    /**
     * Recorded while sorting when the my-folder item is found. In batch mode on the main list it
     * is used to drop that item.
     */
    protected var myFolderId: String? =
        null
    protected var isExistChatRecord: Boolean = false
    /**
     * -1 means no batch mode. Any other value makes row taps toggle selection, and 102 makes trash
     * deletion act on selectList.
     */
    protected var batchOperate: Int = -1
    /**
     * The running sort. A new sortResultList call disposes it first, so a slower older sort cannot
     * reach sortSuccess after a newer one.
     */
    private var resultDisposable: Disposable? = null
    /**
     * Items checked in batch mode. Batch delete and batch download use it, and downLoadOperate
     * clears it after building its list.
     */
    protected var selectList: MutableList<ResourceTable> = arrayListOf()
    /**
     * Index letters from the last successful sort. sortSuccess reads it.
     */
    private var codeList = mutableListOf<String>()
    @JvmName("resourceIdTo") protected fun setResourceId(id: String?) { resourceId = id }
    @JvmName("spaceIdOf") fun getSpaceId() = spaceId
    @JvmName("adapterOf") fun getAdapter() = adapter
    @JvmName("gouDriveListOf") protected fun getGouDriveList() = gouDriveList
    @JvmName("selectListOf") protected fun getSelectList() = selectList
    @JvmName("myFolderIdOf") protected fun getMyFolderId() = myFolderId
    @JvmName("privateSpaceMainTo") protected fun setPrivateSpaceMain(main: Boolean) { isPrivateSpaceMain = main }

    /**
     * The "psw" extra may be absent, which leaves privateSpacePsw null. Later it is passed on as
     * "" in that case.
     */
    override fun getIntentData() {
        super.getIntentData()
        operate = intent.getIntExtra("folder_operate", 1)
        spaceId = intent.getStringExtra("spaceId")
        privateSpacePsw = intent.getStringExtra("psw")
    }

    /**
     * The adapter must already be injected here. The view model is created before observeData so
     * the observers have something to attach to.
     */
    override fun initValue() {
        super.initValue()
        findViewById<RecyclerView>(R.id.baseRecyclerView).init(adapter)
        viewModel = ViewModelProviders.of(this).get(GouDriveViewModel::class.java)
        adapter.setOnClickPositionListener(this)
        // item actions are only shown in the plain list mode
        adapter.setIsShowAction(operate == 1)
        observeData()

    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Batch mode is checked first, so during selection every row, including synthetic ones,
        // only toggles its check. Outside batch mode, special row types open their screens,
        // folders open a child list, and files open an online preview built from the preview
        // prefix plus item.location.
        adapter.setItemClickListener { _, item, position ->
            if (batchOperate != -1) onItemCheckChange(item, position)
            else if (item.type == GouDriveFileType.SHARE_LOG) {
                ShareLogListActivity.startActivity(this@BaseGouDriveListActivity)
            } else if (item.type == GouDriveFileType.RECYCLE_BIN) {
                RecycleBinHomeActivity.startActivity(this@BaseGouDriveListActivity)
            } else if (item.type == GouDriveFileType.PRIVATE_SPACE_HELP) {
                PrivateSpaceHelpActivity.startActivity(
                    this@BaseGouDriveListActivity,
                    privateSpacePsw ?: ""
                )
            } else if (item.isDir) {
                // The chat-record folder gets its own screen. Other folders reopen this list type
                // with the current operate mode and the folder's path.
                if (isChatRecord(item)) ChatAccountsActivity.startActivity(
                    this@BaseGouDriveListActivity,
                    item.rid,
                    item.name,
                    item.spaceId
                )
                else GouDriveListActivity.startActivity(
                    this@BaseGouDriveListActivity, item.rid,
                    item.name, this@BaseGouDriveListActivity.operate, item.spaceId, item.path
                )
            } else {
                WebActivity.start(
                    this@BaseGouDriveListActivity, item.name, "${GouDriveUrlConfig.onLinePreviewUrlPrefix}${item.location}",
                    false,R.color.white
                )
            }
        }
    }

    /**
     * Membership in selectList decides the toggle, so it depends on ResourceTable equality. A
     * first tap adds the item and sets isCheck, a second tap removes it and clears isCheck, and
     * only that row is redrawn.
     */
    protected open fun onItemCheckChange(item: ResourceTable, position: Int) {
        if (!selectList.contains(item)) {
            selectList.add(item)
            item.isCheck = true
        } else {
            selectList.remove(item)
            item.isCheck = false
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * operateModel is set before the menu is shown, so whichever operation is picked applies to
     * this item.
     */
    override fun onClickPosition(item: ResourceTable, position: Int) {
        operateModel = item
        val menu =
            PopGridGroupMenu(this, MenuUtils.getFolderOperateMenuList(item), this)
        menu.showAtBottom(window.decorView)
    }

    override fun onClickMenu(operateType: Int) {
        when (operateType) {

            // toggle top
            15 -> {
                // The request carries the inverted pin flag. The local isTop is flipped only when
                // the topSetModel observer receives a non-null result.
                val params = TopSettingParams()
                params.parentRid = operateModel.parentRid
                params.rid = operateModel.rid
                params.isTop = !operateModel.isTop
                params.ownerId = App.instance.getUserInfo.id
                viewModel.topSettingRes(params)
            }
            // move
            7 -> {
                // Stale move data is cleared and the source ids are stored in mmkv for the move
                // screen. The list then opens in mode 4 at the root of the item's own space. Any
                // space type other than 2 uses the private-space title.
                GouDriveUtils.instance.moveDataList.clear()
                App.instance.mmkv.encode("move_resource_id", operateModel.rid)
                App.instance.mmkv.encode("move_parent_id", operateModel.parentRid)

                val spaceType =
                    GouDriveUtils.instance.getSpaceTypeBySpaceId(operateModel.spaceId)
                val title =
                    if (spaceType != 2) R.string.private_space
                    else R.string.gou_drive_title
                val moveMasterRid =
                    GouDriveUtils.instance.getRidBySpaceId(operateModel.spaceId)
                GouDriveListActivity.startActivity(
                    this, moveMasterRid, getString(title),
                    4,
                    operateModel.spaceId,
                    FILE_SEPARATOR + moveMasterRid
                )
            }
            // delete
            11 -> {
                delFileOperate()
            }
            // property
            10 -> {
                // Takes the files of the item's current folder, then opens the property screen
                // with them. The list built in the first block arrives as `it` in the second.
                roomIoMain(
                    {
                        getCurFolderFiles()
                    },
                    {
                        CreateOrSetupFolderActivity.startActivity(this, operateModel, it)
                    }

                )
            }
            // move to private space
            9 -> {
                // Hands the whole item to the private-space screen.
                GouDrivePrivateSpaceActivity.startActivity(this, operateModel)
            }
            // rename
            17 -> {
                roomIoMain(
                    {
                        getCurFolderFiles()
                    },
                    {
                        // Like the property screen, the rename screen also gets the files of the
                        // current folder.
                        GouDriveFileRenameActivity.startActivity(this, operateModel, it)
                    })
            }
            // download
            8 ->
                downFile(false)
            // move to my drive
            18 -> {

                // Same setup as a normal move, but the target is always the user's master drive
                // root. A missing masterRid becomes "", so the path is then just "/".
                GouDriveUtils.instance.moveDataList.clear()
                App.instance.mmkv.encode("move_resource_id", operateModel.rid)
                App.instance.mmkv.encode("move_parent_id", operateModel.parentRid)
                GouDriveListActivity.startActivity(
                    this,
                    GouDriveUtils.instance.masterRid ?: "",
                    getString(R.string.gou_drive_title),
                    4,
                    GouDriveUtils.instance.masterSid,
                    FILE_SEPARATOR + (GouDriveUtils.instance.masterRid ?: "")
                )
            }
            // share
            6 -> {
                // The share popup gets the item before it is shown.
                val sharePop = PopGouDriveShare(this)
                sharePop.setShareFileTable(operateModel)
                sharePop.showAtBottom(window.decorView)
            }
            // online editing
            22 -> {
                // Fills the online_editing_url template with the edit host, the file's media URL,
                // the user's key, the file name and the user's name and id. The nickname is passed
                // twice.
                val onLineEditingUrl = getString(
                    R.string.online_editing_url,
                    GouDriveUrlConfig.ONLINE_EDIT_IP,
                    "${Config.skyDriveMediaIp}${operateModel.location}",
                    App.instance.getUserInfo.key,
                    operateModel.name,
                    App.instance.getUserInfo.nickName,
                    App.instance.getUserInfo.id.toString(),
                    App.instance.getUserInfo.nickName
                )
                WebActivity.start(
                    this, operateModel.name, onLineEditingUrl, false,
                    R.color.white
                )
            }
            else -> {
            }

        }
    }

    /**
     * A space of type 0 only offers permanent deletion, worded for a folder or a file. When
     * isWarnCapacity is set, the user chooses between trash and permanent delete. Otherwise the
     * item goes to the trash.
     */
    private fun delFileOperate() {
        val spaceType =
            GouDriveUtils.instance.getSpaceTypeBySpaceId(operateModel.spaceId)
        when {
            spaceType == 0 -> delHardOrTrash(
                if (operateModel.isDir) R.string.sure_del_hard_folder else R.string.sure_del_hard_file,
                true
            )
            GouDriveUtils.instance.isWarnCapacity -> chooseDelWay()
            else -> delHardOrTrash(
                if (operateModel.isDir) R.string.sure_del_folder else R.string.sure_del_file,
                false
            )
        }
    }

    /**
     * Shows an error toast for a feature that is not available.
     */
    fun showNotDeveloped() {
        ToastUtils.error(R.string.not_yet_developed)
    }

    /**
     * Filters, tags and sorts on the io scheduler, then delivers on the main thread. The index
     * letters are collected into a local list and copied into codeList only on success, so a
     * failed or disposed sort leaves the previous letters in place.
     */
    protected open fun sortResultList(listData: List<ResourceTable>, isMain: Boolean) {
        resultDisposable?.run {
            if (!isDisposed) {
                dispose()
                resultDisposable = null
            }
        }
        val codes = mutableListOf<String>()
        Flowable.fromIterable(listData)
            .filter {
                isFilterCondition(it)
            }
            .map {
                val fileName = it.name!!
                var firstChar = "#"
                when {
                    // The my-folder item is matched by its localized name or by "MYFOLDER". It
                    // gets the localized name, is written back to the database, is remembered by
                    // id, and is pinned under "↑".
                    it.type == 0 && (getResStr(R.string.my_folder) == it.name || "MYFOLDER" == fileName) -> {
                        GouDriveUtils.instance.myFolderModel = it
                        KLog.e("sgl", "myfolder===$it")
                        it.name = getResStr(R.string.my_folder)
                        GouDriveDb.instance().resourceDao().insert(it)
                        myFolderId = it.rid
                        firstChar = "↑"
                        it.isTop = true
                    }
                    // The chat-record folder gets the same treatment: it is renamed to the
                    // localized name, saved and pinned.
                    isChatRecord(it) -> {
                        it.name = getResStr(R.string.chat_record)
                        GouDriveDb.instance().resourceDao().insert(it)
                        firstChar = "↑"
                        it.isTop = true
                        KLog.e("sgl", "chatRecord===$it")
                    }
                    // Names whose first character isCnorEn does not classify as 3, and for which
                    // Cn2Spell returns a non-empty letter, are grouped under that letter in upper
                    // case. All other names fall under "#".
                    !TextUtils.isEmpty(fileName) && CommonUtils.isCnorEn(fileName[0]) != 3 &&
                            !TextUtils.isEmpty(Cn2Spell.instance().getPinYinFirstLetter(fileName)) -> firstChar =
                        Cn2Spell.instance().getPinYinFirstLetter(fileName).toUpperCase()

                    else -> firstChar = "#"
                }
                it.code = firstChar
                // Only unseen letters from unpinned items are collected. So with items named
                // "Beta", "apple" and a pinned "Zed", the letters are B and A.
                if (!codes.contains(firstChar) && !it.isTop) codes.add(firstChar)
                it
            }
            .toSortedList(GouDriveComparator())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The subscription is stored as soon as it starts, so the next call can dispose
                // it.
                resultDisposable = it
            }
            .subscribe({
                codeList = codes
                sortSuccess(isMain, it)
            }, {
                KLog.json("error===" + it.message)
            })

    }

    /**
     * Sorts the letters and puts "↑" first only if any letters exist, so ["B","A"] becomes
     * ["↑","A","B"] and an empty list stays empty. The side index is refreshed only outside batch
     * mode. The empty view follows the sorted item count, so synthetic rows added afterwards do
     * not hide it.
     */
    open fun sortSuccess(isMain: Boolean, models: MutableList<ResourceTable>) {
        if (codeList.isNotEmpty()) {
            Collections.sort(codeList, CodeSortComparator())
            codeList.add(0, "↑")
        }
        if (batchOperate == -1) afterOperateUpdateSideCodeView(codeList.toTypedArray())
        if (gouDriveList.isNotEmpty()) gouDriveList.clear()
        gouDriveList.addAll(models)
        setMainMenuView(isMain, models)
        afterSortSuccessUpdateView()
        findViewById<EmptyView>(R.id.baseEmptyView).setState(if (models.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        adapter.setList(models as ArrayList<ResourceTable>)
    }


    /**
     * On the main list in batch mode, the my-folder and chat-record items are removed so they
     * cannot be selected, and no menu rows are added. Otherwise the main list gets a share-log row
     * at the top and possibly a recycle-bin row. The private-space root gets a help row at the
     * top.
     */
    open fun setMainMenuView(isMain: Boolean, models: MutableList<ResourceTable>) {
        when {
            isMain -> {

                if (batchOperate != -1) {
                    for (it in models) {
                        if (it.rid == myFolderId) {
                            // The loop stops right after removing the item, so the iterator is
                            // never advanced over the changed list.
                            models.remove(it)
                            break
                        }
                    }
                    removeChatRecord(models)
                    return
                }
                models.add(
                    0, ResourceTable(
                        getResStr(R.string.share_log),
                        GouDriveFileType.SHARE_LOG, true
                    )
                )
                // With the share-log row already at index 0, the size check passes only when at
                // least one real item exists. For example [ShareLog, MyFolder, X] becomes
                // [ShareLog, MyFolder, RecycleBin, X].
                addRecycleBinMenu(models)
            }
            isPrivateSpaceMain -> {
                models.add(
                    0, ResourceTable(
                        getResStr(R.string.private_space_help_text),
                        GouDriveFileType.PRIVATE_SPACE_HELP, true
                    )
                )
            }
        }
    }

    /**
     * Removes only the first matching chat-record item. Breaking right after the removal keeps the
     * iterator from touching the changed list.
     */
    private fun removeChatRecord(models: MutableList<ResourceTable>) {
        for (it in models) {
            if (isChatRecord(it)) {
                models.remove(it)
                break
            }
        }
    }

    /**
     * Adds the recycle-bin row only in plain list mode 1.
     */
    private fun addRecycleBinMenu(models: MutableList<ResourceTable>) {
        if (models.size >= 2 && operate == 1) models.add(
            2,
            ResourceTable(
                getResStr(R.string.my_recycle_bin),
                GouDriveFileType.RECYCLE_BIN, true
            )
        )
    }

    /**
     * In search mode the visible list is not one folder, so the siblings are read from the
     * database by the item's parent id. Otherwise the current gouDriveList is used.
     */
    protected open fun getCurFolderFiles(): List<ResourceTable> {
        var list: List<ResourceTable>
        if (isSearchOperate()) list = GouDriveDb.instance().resourceDao()
            .queryResByParentId(operateModel.parentRid)
        else list = gouDriveList
        return list
    }

    private fun observeData() {

        viewModel.topSetModel.observe(this, Observer {
            it ?: return@Observer
            // A null result is ignored. On success the pin flag is flipped, the pin time is set to
            // now or to 0, and the row is saved to the database on a background thread. The list
            // entry with the same rid is then replaced and an event of type 9 is posted.
            val flag = !operateModel.isTop
            operateModel.isTop = flag
            operateModel.setTopTime = if (flag) System.currentTimeMillis() else 0
            thread { GouDriveDb.instance().resourceDao().saveOrInsert(operateModel) }
            for (i in gouDriveList.indices) {
                if (gouDriveList[i].rid == operateModel.rid) {
                    gouDriveList[i] = operateModel
                    break
                }
            }
            val event = GouDriveOperateEvent()
            event.gouDriveFileTable = operateModel
            event.operateType = 9
            EventBus.getDefault().post(event)

            afterOperateUpdateList()
        })

        viewModel.delResToTrashModel.observe(this, Observer {
            // The item is removed by equality, and an event of type 8 reports it with its parent
            // folder id.
            gouDriveList.remove(operateModel)
            val event = GouDriveOperateEvent()
            event.operateType = 8
            event.gouDriveFileTable = operateModel
            event.moveResParentId = resourceId
            event.moveResourceId = operateModel.rid
            EventBus.getDefault().post(event)
            afterOperateUpdateList()
        })

        viewModel.batchDelResToTrashModel.observe(this, Observer {
            // All selected items leave the list, and a single type-8 event carries the selection.
            gouDriveList.removeAll(selectList)
            val event = GouDriveOperateEvent()
            event.operateType = 8
            event.gouDriveFileTableList = selectList
            event.moveResParentId = resourceId
            EventBus.getDefault().post(event)
            afterOperateUpdateList()
        })

        viewModel.delResHardModel.observe(this, Observer {
            // After the item is removed, the drive info is refreshed with crateGouDrive. The
            // delete event and the capacity hook run only inside its callback.
            gouDriveList.remove(operateModel)
            viewModel.crateGouDrive(false, object : CommonForDataCallBack<GouDriveModel> {
                override fun callBack(data: GouDriveModel) {
                    val event = GouDriveOperateEvent()
                    event.operateType = 8
                    event.gouDriveFileTable = operateModel
                    event.moveResParentId = resourceId
                    event.moveResourceId = operateModel.rid
                    EventBus.getDefault().post(event)
                    afterOperateUpdateCapacity()
                }
            })
        })
    }


    /**
     * Shows a confirm dialog with the given message. On confirm it deletes permanently, or else
     * moves to the trash: the whole selection in batch mode 102, the single operateModel in any
     * other mode.
     */
    fun delHardOrTrash(hint: Int, isDelHard: Boolean) {
        val normalTitle = getString(R.string.pop_title_normal)
        val hintStr = getString(hint)
        val deleteText = getString(R.string.delete)
        val confirmCallBack = object : CommonCallBack {
            override fun callBack() {
                if (isDelHard) viewModel.deleteHardRes(operateModel)
                else {
                    // 102: batch delete mode
                    if (batchOperate == 102) {
                        viewModel.batchDeleteRes(selectList)
                    } else viewModel.delResToTrash(operateModel)
                }
            }
        }
        val delHardPop =
            PopCommonConfirmDialog(this, normalTitle, hintStr, deleteText, confirmCallBack)
        delHardPop.showAtBottom(window.decorView)
    }

    /**
     * The download starts only when every storage permission is granted. A partial grant does
     * nothing.
     */
    fun downFile(isBatchDown: Boolean) {
        CheckMyPermissionUtils.instance.setOnPermissionCallBack(
            this,
            object : CheckMyPermissionUtils.IsPermissionCallBack {
                override fun onPermissionResult(
                    isPermissioned: Boolean,
                    isAll: Boolean,
                    isQuick: Boolean
                ) {
                    if (isAll) downLoadOperate(isBatchDown)
                }
            },
            *Permission.STORAGE
        )
    }

    /**
     * Builds the task list from the selection or from operateModel. The selection is then cleared
     * in both outcomes. An empty result, such as an empty folder, shows a warning instead of
     * queuing.
     */
    private fun downLoadOperate(isBatchDown: Boolean) {
        roomIoMain(
            {
                val downLoadList = arrayListOf<DownLoadFileTable>()
                if (isBatchDown) selectList.forEach {
                    downLoadList.addAll(assembleDownLoadList(it))
                }
                else downLoadList.addAll(assembleDownLoadList(operateModel))
                downLoadList
            },
            {
                selectList.clear()
                if (it.isEmpty()) ToastUtils.warn(R.string.download_empty_folder_tip)
                else {
                    DownLoadQueueUtil.instance.addDownLoadTask(it)
                    ToastUtils.success(R.string.submit_transfer_list_tip)
                }
            }
        )

    }

    /**
     * Callback form: a folder is handed to DownLoadUtils together with the callback, while a file
     * is wrapped as a single entry and passed to the callback right away.
     */
    private fun assembleDownLoadList(
        model: ResourceTable,
        commonForDataCallBack: CommonForDataCallBack<List<DownLoadFileTable>>
    ) {

        val downLoadList = ArrayList<DownLoadFileTable>()
        if (model.isDir) {
            DownLoadUtils.instance.getDownLoadFolderList(
                model,
                commonForDataCallBack
            )
        } else {
            var childPath = ""
            downLoadList.add(
                DownLoadUtils.instance.getDownLoadInfoByGouDriveFileTable(
                    model,
                    childPath
                )
            )
            commonForDataCallBack.callBack(downLoadList)
        }
    }

    /**
     * A folder is expanded into entries by DownLoadUtils. A file becomes one entry with an empty
     * child path.
     */
    private fun assembleDownLoadList(model: ResourceTable): List<DownLoadFileTable> {

        val downLoadList = ArrayList<DownLoadFileTable>()
        if (model.isDir) {
            downLoadList.addAll(
                DownLoadUtils.instance.getDownLoadFolderList(
                    model
                )
            )
        } else {
            var childPath = ""
            downLoadList.add(
                DownLoadUtils.instance.getDownLoadInfoByGouDriveFileTable(
                    model,
                    childPath
                )
            )

        }
        return downLoadList
    }

    /**
     * Offers two actions: id 1 moves the item to the trash, id 2 deletes it permanently. Any other
     * value does nothing.
     */
    private fun chooseDelWay() {
        val actionList = mutableListOf<BottomActionItemModel>()
        val trashStr = getString(R.string.del_to_trash)
        // 1: move to trash, 2: hard delete
        actionList.add(
            BottomActionItemModel(
                trashStr,
                1, 0
            )
        )
        val delHardStr = getString(R.string.del_hard)
        actionList.add(
            BottomActionItemModel(
                delHardStr, 2,
                1
            )
        )
        val warnCapacityStr = getString(R.string.del_choose_title)
        val chooseMethodPop = PopBottomActionDialog(
            this, warnCapacityStr, actionList,
            object : CommonForDataCallBack<Int> {
                override fun callBack(value: Int) {
                    when (value) {
                        1 -> viewModel.delResToTrash(operateModel)
                        2 -> viewModel.deleteHardRes(operateModel)
                    }
                }
            }
        )
        chooseMethodPop.showAtBottom(window.decorView)
    }


    /**
     * Matches both the raw "CHATRECORD" name and the localized one, so the item is recognised
     * before and after sortResultList renames it.
     */
    fun isChatRecord(table: ResourceTable): Boolean {
        return table.type == 0 &&
                ("CHATRECORD" == table.name || this.getString(R.string.chat_record) == table.name)
    }

    /**
     * Open so subclasses can change how the row labels and special names are resolved.
     */
    protected open fun getResStr(resId: Int): String {
        return this.getString(resId)
    }


    /**
     * When true, getCurFolderFiles reads siblings from the database instead of gouDriveList.
     */
    abstract fun isSearchOperate(): Boolean

    /**
     * Called after each view-model result that changes gouDriveList, except a permanent delete,
     * which calls afterOperateUpdateCapacity instead.
     */
    protected abstract fun afterOperateUpdateList()

    /**
     * Called only after a permanent delete, once the drive info refresh has answered.
     */
    protected open fun afterOperateUpdateCapacity() {}

    /**
     * Gets the index letters after each sort outside batch mode.
     */
    protected open fun afterOperateUpdateSideCodeView(codeList: Array<String>) {}

    /**
     * Runs after gouDriveList and the menu rows are set, but before the empty view and the adapter
     * are updated.
     */
    protected open fun afterSortSuccessUpdateView() {}

    /**
     * Decides which items enter the sort. The default keeps all of them.
     */
    protected open fun isFilterCondition(fileTable: ResourceTable): Boolean {
        return true
    }
}
