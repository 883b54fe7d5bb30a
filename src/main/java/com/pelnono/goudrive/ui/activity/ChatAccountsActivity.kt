/*
 * Lists the chat accounts stored as child resources of one folder, shows the cached rows from the
 * local Room database first and then the rows from the server, and lets the user open an account's
 * members or hard-delete it. initValue wires both view models and their observers before the
 * cached query runs. Server child resources pass through the same conversion in
 * ChatAccountViewModel and are also written back to the database. Deletion needs an item click to
 * set operateModel, then menu type 4, a confirm dialog and deleteHardRes, whose result removes the
 * row. EventBus size events rewrite an account's remark JSON and persist it.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.toJson
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.ChatAccountListAdapter
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.ChatAccountSizeEvent
import com.pelnono.goudrive.model.AccountRemarkModel
import com.pelnono.goudrive.model.roaming.ChatAccountModel
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.goudrive.viewmodel.ChatAccountViewModel
import com.pelnono.goudrive.viewmodel.GouDriveViewModel
import com.pelnono.widget.PopGridGroupMenu

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_chat_record_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <pre>
 * desc   : 与聊天有关的账号列表
 * </pre>
 */
@AndroidEntryPoint
class ChatAccountsActivity : Hilt_ChatAccountsActivity(), OnClickPositionListener<ChatAccountModel>,
    ClickMenuListener {

    companion object {

        /**
         * Packs the folder id, display name and space id into the extras that getIntentData reads
         * back under the same keys.
         */
        fun startActivity(
            context: Context,
            resourceId: String,
            folderName: String?,
            spaceId: String?
        ) {
            val intent = Intent(context, ChatAccountsActivity::class.java)
            intent.putExtra("folder_id", resourceId)
            intent.putExtra("folder_name", folderName)
            intent.putExtra("spaceId", spaceId)
            context.startActivity(intent)
        }
    }

    private lateinit var folderName: String

    private lateinit var gouDriveVM: GouDriveViewModel

    private lateinit var accountVm: ChatAccountViewModel

    private lateinit var spaceId: String
    private lateinit var resourceId: String

    @Inject
    lateinit var accountAdapter: ChatAccountListAdapter

    /* 操作的当前对象 */
    lateinit var operateModel: ChatAccountModel
    /**
     * Set together with operateModel on each item click; nothing in this class reads it
     * afterwards.
     */
    private var operateIndex = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_record_list
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra becomes an empty string, so these lateinit fields are always initialised
        // once this method has run.
        resourceId = intent.getStringExtra("folder_id") ?: ""
        spaceId = intent.getStringExtra("spaceId") ?: ""
        folderName = intent.getStringExtra("folder_name") ?: ""
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }


    /**
     * The empty view starts dismissed; only the account list and delete observers later switch it
     * to NO_DATA.
     */
    override fun initView() {
        super.initView()
        tv_chat_record_account_tip.setText(R.string.chat_account_text_tip)
        baseRecyclerView.init(accountAdapter)
        baseEmptyView.setState(EmptyView.Status.DISMISS)
        setHeadTitle(folderName)
        baseEmptyView.setEmptyMsg(R.string.chat_account_empty_tip)
    }

    override fun initValue() {
        super.initValue()
        // Requires getIntentData to have run first, because initData and the cached query read
        // spaceId and resourceId.
        gouDriveVM = ViewModelProviders.of(this).get(GouDriveViewModel::class.java)
        accountVm = ViewModelProviders.of(this).get(ChatAccountViewModel::class.java)
        accountVm.initData(spaceId, resourceId)
        observeModel()
        getLocationDbData()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Row clicks open the members screen, while the position callback opens the operation
        // menu.
        accountAdapter.onClickPositionListener = this
        // 账号列表点击
        accountAdapter.setItemClickListener { view, model, _ ->
            val folderName = view.findViewById<TextView>(R.id.tv_item_folder_name).text.toString()
            // Passes the name displayed in the clicked row's view rather than a field of the
            // model, together with that account's id and auth flag.
            ChatMembersActivity.startActivity(
                this,
                model.resourceModel.rid,
                folderName,
                spaceId,
                model.accountId,
                model.isAuth
            )
        }
    }

    private fun getLocationDbData() {
        // The query runs off the main thread and the conversion runs on the main thread; the empty
        // lambda leaves any failure without a visible effect.
        roomIoMain({
            GouDriveDb.instance().resourceDao().queryResByParentId(resourceId)
        }, {
            accountVm.resToChatAccount(it as ArrayList<ResourceTable>, true)
        }, {})
    }

    override fun getData() {
        super.getData()
        val userId = App.instance.getUserInfo.id
        gouDriveVM.getSubList(userId, resourceId)
        accountVm.getAccountList()
    }

    private fun observeModel() {
        // Converts the fresh server list into accounts as well as caching it. The insert runs on a
        // separate thread that is not awaited, so a later cached read may not see it yet.
        gouDriveVM.resourceSubListModel.observe(this, { resultList ->
            accountVm.resToChatAccount(resultList, false)
            // 数据写入数据库
            thread {
                GouDriveDb.instance().resourceDao().insert(resultList)
            }
            KLog.e("sgl", "===============resourceSubListModel")
        })
        // Reads operateModel, so the delete result is only handled correctly after onClickPosition
        // has set it. Chat messages are removed by the account id, and the row is removed by
        // equality.
        gouDriveVM.delResHardModel.observe(this, {
            // 删除数据库对应项
            thread {
                GouDriveDb.instance().chatMsgDao().cleanByDeputyId(operateModel.accountId)
            }
            accountAdapter.list.remove(operateModel)
            accountAdapter.notifyDataSetChanged()
            if (accountAdapter.list.isEmpty()) {
                baseEmptyView.setState(EmptyView.Status.NO_DATA)
                tv_chat_record_account_tip.gone()
            }
        })
        // Replaces the whole adapter list. The tip text and the empty view are toggled together,
        // so exactly one of them shows.
        accountVm.accountListModel.observe(this, {
            accountAdapter.setData(it)
            baseEmptyView.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
            tv_chat_record_account_tip.visibleOrGone(it.isNotEmpty())
        })
    }

    override fun onClickPosition(item: ChatAccountModel, position: Int) {
        operateModel = item
        operateIndex = position
        val itemList = MenuUtils.getChatAccountMenuList(accountAdapter.getClickItemName())
        PopGridGroupMenu(this, itemList, this)
            .showAtBottom(window.decorView)
    }

    /**
     * Only operate type 4 (delete) is handled here; other menu types are ignored.
     */
    override fun onClickMenu(operateType: Int) {
        when (operateType) {
            // 删除
            4 -> {
                showDelDialog()
            }
        }
    }


    // **********************************删除操作****************************** */
    /* 展示删除文件夹操作的弹窗 */
    private fun showDelDialog() {
        val title = getString(R.string.pop_title_normal)
        val tip = getString(R.string.del_chat_account_tip)
        val subTip = getString(R.string.del_account_text)
        // The confirm callback only starts the server delete; the list changes later in the
        // delResHardModel observer.
        PopCommonConfirmDialog(this, title, tip, subTip, true, object : CommonCallBack {
            override fun callBack() {
                //执行删除
                doDelOperate()
            }

        }).showAtBottom(window.decorView)
    }

    private fun doDelOperate() {
        gouDriveVM.deleteHardRes(operateModel.resourceModel, true)
    }


    /**
     * Delivered on the main thread because it touches the adapter. For example, a stored remark
     * size of 1024 and an event size of 2048 rewrites the remark, refreshes that row, re-inserts
     * the row into the database and calls setSize with 0. Equal sizes change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(chatAccountSizeEvent: ChatAccountSizeEvent) {
        for (accountModel in accountAdapter.list) {
            if (accountModel.accountId == chatAccountSizeEvent.accountId) {
                // 更新账号存储大小
                val remoteSize =
                    App.instance.gson.fromJson(accountModel.resourceModel.remark, AccountRemarkModel::class.java)
                // 本地账号已存体积 byte
                val localSize = remoteSize.size
                remoteSize.size = chatAccountSizeEvent.size

                // 本地体积与新体积不同时才更新
                if (localSize != chatAccountSizeEvent.size) {
                    accountModel.resourceModel.apply {
                        remark = remoteSize.toJson()
                    }
                    val indexOf = accountAdapter.list.indexOf(accountModel)
                    accountAdapter.notifyItemChanged(indexOf)
                    // 更新本地数据库
                    thread {
                        GouDriveDb.instance().resourceDao().insert(accountModel.resourceModel)
                    }
                    gouDriveVM.setSize(accountModel.resourceModel, 0)
                }
                // Stops after the first account whose id matches, so any duplicate ids later in
                // the list are left as they are.
                break
            }
        }
    }


}
