/*
 * Shows the entries of one folder as a list of chat members and lets the user delete one.
 * GouDriveViewModel loads and deletes resources, and ChatMemberViewModel turns ResourceTable rows
 * into ChatMemberModel items. The adapter renders the list that ChatMemberViewModel publishes.
 * Rows come first from the local Room database and then from the server. A position click stores
 * operateModel, which the menu, the delete dialog and the delete observer all read later.
 * initValue uses the ids set in getIntentData, so the extras must be read before it runs.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.OnClickPositionListener
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.ChatMemberListAdapter
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.roaming.ChatMemberModel
import com.pelnono.goudrive.utils.MenuUtils
import com.pelnono.goudrive.viewmodel.ChatMemberViewModel
import com.pelnono.goudrive.viewmodel.GouDriveViewModel
import com.pelnono.widget.PopGridGroupMenu

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.concurrent.thread

import kotlinx.android.synthetic.main.activity_chat_record_list.*

@AndroidEntryPoint
class ChatMembersActivity : Hilt_ChatMembersActivity(), OnClickPositionListener<ChatMemberModel>,
    ClickMenuListener {

    private lateinit var memberVm: ChatMemberViewModel
    private lateinit var gouDriveVM: GouDriveViewModel
    private lateinit var resourceId: String
    private lateinit var folderName: String
    private lateinit var spaceId: String
    private var accountId: Long = 0L

    //涓ゆ牱蹇呬紶锛屽洜涓洟闃熺┖闂村凡鍒嗕韩涔熸病鍒嗕韩
    private var isAuth = false

    private lateinit var showName: String

    @Inject
    lateinit var memberAdapter: ChatMemberListAdapter
    private lateinit var operateModel: ChatMemberModel
    private var operateIndex = 0

    override fun getLayoutId() = R.layout.activity_chat_record_list

    override fun showToolbar() = true

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras fall back to an empty string, 0 or false, so every lateinit string here
        // is set once this method returns.
        resourceId = intent.getStringExtra("folder_id") ?: ""
        spaceId = intent.getStringExtra("spaceId") ?: ""
        folderName = intent.getStringExtra("folder_name") ?: ""
        accountId = intent.getLongExtra("extra_user_id", 0)
        isAuth = intent.getBooleanExtra("isAuth", false)
    }

    override fun initView() {
        super.initView()
        baseRecyclerView.init(memberAdapter)
        tv_chat_record_account_tip.setText(R.string.chat_member_text_tip)
        baseEmptyView.state = EmptyView.Status.DISMISS
        setHeadTitle(folderName)
        baseEmptyView.setEmptyMsg(R.string.chat_account_empty_tip)
    }

    override fun initValue() {
        super.initValue()
        gouDriveVM = ViewModelProviders.of(this).get(GouDriveViewModel::class.java)
        memberVm = ViewModelProviders.of(this).get(ChatMemberViewModel::class.java)
        // initData gets the ids before the observers are attached and before the local query
        // starts, so both already see the right folder and account.
        memberVm.initData(this, spaceId, resourceId, accountId)
        observeModel()
        // Local rows fill the list right away; the server sub-list requested in getData reaches
        // the same resToChatMember call through resourceSubListModel.
        getLocationDbData()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        memberAdapter.onClickPositionListener = this
        memberAdapter.setItemClickListener { view, item, pos ->
            val folderName = view.findViewById<TextView>(R.id.tv_item_folder_name).text.toString()
            // Roaming messages are queried only when the item is authorised or holds at least one
            // resource, and the device is connected; otherwise the chat screen opens directly.
            if (isCanGetRoamingMsg(item)) {
                memberVm.getRoamingMsgQuery(this, item, folderName)
            } else {
                // Type 0 maps to chat type 2 and any other type to 5. The same mapping is used
                // when chat messages are cleared after a delete, so both places must change
                // together.
                GouDriveChatActivity.startActivity(
                    context,
                    accountId,
                    item.id,
                    if (item.type == 0) 2 else 5,
                    folderName
                )
            }
        }
    }

    /**
     * 鑾峰彇鍝嶅簲
     * @param item ChatMemberModel
     * @return Boolean
     */
    private fun isCanGetRoamingMsg(item: ChatMemberModel) =
        (item.isAuth || item.resourceModel.size > 0) && NetworkUtils.isConnected(this)

    override fun getData() {
        super.getData()
        // The sub-list is requested for the logged-in user's id, not for accountId from the
        // intent.
        gouDriveVM.getSubList(App.instance.getUserInfo.id, resourceId)
        // The member list is fetched from the server only when isAuth is true.
        if (isAuth) {
            memberVm.getChatMemberList(accountId)
        }
    }

    private fun getLocationDbData() {
        // The first lambda runs the query off the main thread and the second gets the result. The
        // third lambda does nothing.
        roomIoMain({
            GouDriveDb.instance().resourceDao().queryResByParentId(resourceId)
        }, { list ->
            //鏈満瀛樺偍鐨勬槸鎵€鏈夋枃浠跺す&鏂囦欢
            memberVm.resToChatMember(list as ArrayList<ResourceTable>, true)
        }, {

        })
    }

    private fun observeModel() {
        gouDriveVM.resourceSubListModel.observe(this, Observer {
            // The second argument is true for local rows and !isAuth for server rows.
            memberVm.resToChatMember(it, !isAuth)
        })

        gouDriveVM.delResHardModel.observe(this, Observer {
            //鍒犻櫎璁板綍涓婚〉
            memberAdapter.list.remove(operateModel)
            memberAdapter.notifyDataSetChanged()
            if (memberAdapter.list.isEmpty()) {
                baseEmptyView.state = EmptyView.Status.NO_DATA
                tv_chat_record_account_tip.gone()
            }

            //鍒犻櫎瀵瑰簲鐨勬暟鎹簱璁板綍
            thread {
                GouDriveDb.instance().chatMsgDao().cleanByDeputyIdAndChatId(
                    operateModel.accountId,
                    operateModel.id,
                    if (operateModel.type == 0) 2 else 5
                )
            }

            memberVm.updateParentFolderSize()
        })

        // Each size change also triggers a recount of the parent folder.
        gouDriveVM.setSizeModel.observe(this, Observer {
            memberVm.updateParentFolderSize()
        })

        memberVm.getMemberListModel().observe(this, Observer {
            memberAdapter.setData(it)
            // An empty list shows the NO_DATA state and hides the tip; otherwise the empty view is
            // dismissed.
            baseEmptyView.state = if (it.isEmpty()) EmptyView.Status.NO_DATA
            else EmptyView.Status.DISMISS
            tv_chat_record_account_tip.visibleOrGone(it.isNotEmpty())
        })

        memberVm.updateItemModel.observe(this, Observer {
            // indexOf finds the item through equals on ChatMemberModel.
            val pos: Int = memberAdapter.list.indexOf(it)
            memberAdapter.notifyItemChanged(pos)
            //鏇存柊澶у皬
            gouDriveVM.setSize(
                it.resourceModel,
                it.resourceModel.size - memberVm.oldSize
            )
        })
    }


    override fun onClickPosition(item: ChatMemberModel, position: Int) {
        operateModel = item
        operateIndex = position
        // The adapter supplies the clicked item's name, which the menu and the delete prompt both
        // use.
        showName = memberAdapter.getClickItemName()
        val menu = PopGridGroupMenu(
            this,
            MenuUtils.getChatAccountMenuList(showName),
            this
        )
        menu.showAtBottom(window.decorView)
    }

    override fun onClickMenu(operateType: Int) {
        // Only menu type 4 is handled, and it opens the delete confirmation; other types do
        // nothing.
        when (operateType) {
            4 -> {
                showDelDialog()
            }
        }
    }

    private fun showDelDialog() {
        val dialog = PopCommonConfirmDialog(
            this,
            getString(R.string.pop_title_normal),
            getString(R.string.del_chat_member_tip, showName),
            getString(R.string.del_member_text),
            true,
            object : CommonCallBack {
                override fun callBack() {
                    // The delete runs only after the user confirms in the dialog.
                    doDelOperate()
                }
            }
        )
        dialog.showAtBottom(window.decorView)
    }

    private fun doDelOperate() {
        // Only the server call starts here; the list, database and size updates happen in the
        // delResHardModel observer.
        gouDriveVM.deleteHardRes(operateModel.resourceModel)
    }

    companion object {
        fun startActivity(
            context: Context,
            resourceId: String,
            folderName: String,
            spaceId: String,
            accountId: Long,
            isAuth: Boolean
        ) {
            // The extra keys must match the ones read in getIntentData.
            context.startActivity(
                Intent(context, ChatMembersActivity::class.java).apply {
                    putExtra("folder_id", resourceId)
                    putExtra("folder_name", folderName)
                    putExtra("spaceId", spaceId)
                    putExtra("extra_user_id", accountId)
                    putExtra("isAuth", isAuth)
                }
            )
        }
    }
}
