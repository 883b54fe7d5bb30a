/*
 * Reconciles a chat account's roaming members, fetched from the server, with the member folders
 * stored as resources. It creates folders for members that have none and then publishes the merged
 * list through LiveData. When a member is opened, it pulls that member's roaming messages and
 * filters them by time window, type and @ target. For authorized members it adds file sizes
 * against the remaining capacity, stores the kept messages in Room and opens the chat screen. Two
 * ready flags and a pending-creation counter decide when the merged list is published, and
 * initData must be called before any other method.
 */
package com.pelnono.goudrive.viewmodel

import android.app.Activity
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.LoadingDialog
import com.pelnono.goudrive.R
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.event.ChatAccountSizeEvent
import com.pelnono.goudrive.extensions.toChatTable
import com.pelnono.goudrive.model.FriendRoamingModel
import com.pelnono.goudrive.model.MemberRemark
import com.pelnono.goudrive.model.RoamingTime
import com.pelnono.goudrive.model.params.ResParams
import com.pelnono.goudrive.model.roaming.AtUserEntity
import com.pelnono.goudrive.model.roaming.ChatMemberModel
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import com.pelnono.goudrive.model.roaming.GroupChatParams
import com.pelnono.goudrive.model.roaming.ImSends
import com.pelnono.goudrive.model.roaming.PrivateChatParams
import com.pelnono.goudrive.repository.GouDriveApi
import com.pelnono.goudrive.repository.RoamingMsgApi
import com.pelnono.goudrive.ui.activity.GouDriveChatActivity
import com.pelnono.goudrive.utils.GouDriveUtils

import io.reactivex.Flowable

import kotlin.concurrent.thread

import org.greenrobot.eventbus.EventBus

class ChatMemberViewModel : BaseViewModel() {

    /**
     * Receives the merged member list when reconciliation finishes, or the converted list directly
     * when resToChatMember is called with isUpdateView true.
     */
    private val memberListModel = MutableLiveData<ArrayList<ChatMemberModel>>()

    /**
     * Receives a member after its roaming windows are written back, so a single row can refresh.
     */
    val updateItemModel = MutableLiveData<ChatMemberModel>()

    private lateinit var spaceId: String

    private lateinit var resourceId: String

    /**
     * Names the parent account in new folder remarks, becomes the owner (deputyId) of stored
     * messages, and is the id matched against @ lists.
     */
    private var accountId: Long = 0

    private var loadingDialog: LoadingDialog? = null

    private lateinit var context: Context

    /**
     * Folder size of the opened member before handlerChatMsg resets it to zero for recounting.
     */
    var oldSize = 0L


    //接口获取到的群和单聊成员列表
    private var memberList = arrayListOf<FriendRoamingModel>()

    /**
     * Both this flag and isGetResSuccess must be true before compareMember does anything, so
     * whichever fetch finishes second triggers reconciliation; neither flag is ever reset.
     */
    private var isGetMemberSuccess = false

    private var isGetResSuccess = false

    private var chatMemberList = arrayListOf<ChatMemberModel>()

    /**
     * Folder creation requests still pending; the merged list is published only when this returns
     * to zero.
     */
    private var createMemberNum = 0

    /**
     * Folders created during this pass, appended to chatMemberList once every creation request has
     * answered.
     */
    private var newAddMemberList = arrayListOf<ChatMemberModel>()


    /**
     * Must run first: spaceId, resourceId and context are lateinit, and reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    fun initData(context: Context, spaceId: String, resourceId: String, accountId: Long) {
        this.context = context
        this.spaceId = spaceId
        this.resourceId = resourceId
        this.accountId = accountId
    }

    /**
     * A null body leaves isGetMemberSuccess false, so reconciliation never runs; an error only
     * shows a toast.
     */
    fun getChatMemberList(accountId: Long) {
        GouDriveApi.getRoamingMemberList(accountId)
            .io_main().subscribeBy(onSuccess = {
            KLog.e("sgl", "=======" + it?.size)
            it ?: return@subscribeBy
            memberList = it
            isGetMemberSuccess = true
            compareMember()
        }, onError = {
            ToastUtils.error(it)
        }, isShowLoading = true)
    }


    /**
     * Each resource becomes a member with isAuth false. With no scheduler applied, the chain runs
     * on the calling thread, and setting LiveData.value requires that to be the main thread.
     * isUpdateView false stores the list and marks the resource side as ready.
     */
    fun resToChatMember(resList: ArrayList<ResourceTable>, isUpdateView: Boolean) {
        Flowable.fromIterable(resList).map {
            singleResToChatMember(it, false)
        }.toList().subscribe { list ->
            KLog.e("sgl", "转换成功===" + isUpdateView + "===" + list.size)
            if (isUpdateView) {
                memberListModel.value = list as ArrayList<ChatMemberModel>
            } else {
                chatMemberList = list as ArrayList<ChatMemberModel>
                isGetResSuccess = true
                compareMember()
            }
        }
    }


    /**
     * Identity and roaming windows come from the remark JSON; if it parses to null, those fields
     * keep their defaults but the resource is still attached.
     */
    private fun singleResToChatMember(res: ResourceTable, isAuth: Boolean): ChatMemberModel {
        var model = ChatMemberModel()
        model.isAuth = isAuth
        App.instance.gson.fromJson(res.remark, MemberRemark::class.java).let {
            it ?: return@let
            model.id = it.id
            model.type = it.type
            model.accountId = it.accountId
            model.createTime = it.createTime
            model.roamingTime = it.roamingTime
        }
        model.resourceModel = res
        return model
    }


    /**
     * Matches each server member to a folder by id and type. A match takes the server createTime
     * and is marked authorized; no match starts a folder creation. Example: server members A and
     * B, folder only for A → A authorized, createMemberNum 1, folder requested for B.
     */
    private fun compareMember() {
        if (isCanCompare()) {
            KLog.e("sgl", "对比聊天用户文件夹和获取账号列表，算出需要创建的文件夹数据")
            memberList.forEach { itS ->
                var isExist = false
                for (itM in chatMemberList) {
                    if (isCompareSelf(itS, itM)) {
                        itM.apply {
                            createTime = itS.createTime
                            isAuth = true //已存在远程文件夹且授权
                        }
                        isExist = true
                        break
                    }
                }
                if (!isExist) {
                    createMemberNum++
                    createMemberFolder(itS)
                }
            }
            // When nothing had to be created, the list is published here; otherwise publishing
            // waits for the last creation callback.
            checkCreateMemberNum()
        }
    }


    private fun checkCreateMemberNum() {
        if (createMemberNum == 0) {
            memberListModel.value = chatMemberList
        }
    }


    /**
     * Identity is id plus type, so a private chat and a group with the same id count as different
     * members.
     */
    private fun isCompareSelf(item: FriendRoamingModel, member: ChatMemberModel): Boolean {
        return item.id == member.id && item.type == member.type
    }


    private fun isCanCompare(): Boolean {
        return isGetMemberSuccess && isGetResSuccess
    }


    /**
     * The remark stores the member's identity and one roaming window starting at its createTime
     * with no end yet; the folder is named after the member id and placed under resourceId.
     */
    private fun createMemberFolder(model: FriendRoamingModel) {
        KLog.e("sgl", "创建聊天用户文件夹得数量===$createMemberNum")
        val remark = MemberRemark()
        remark.accountId = accountId
        remark.id = model.id
        remark.type = model.type
        remark.createTime = model.createTime
        remark.roamingTime = arrayListOf(RoamingTime().apply {
            startTime = model.createTime
        })


        val params = ResParams()
        params.spaceId = spaceId
        params.parentRid = resourceId
        params.name = model.id.toString()
        params.ownerId = App.instance.getUserInfo.id
        params.remark = App.instance.gson.toJson(remark)
        params.isDir = true
        params.mimeType = 101
        params.type = 1

        // Success and error both decrement the counter, so the list is published after the last
        // response whatever the outcomes; failed creations are simply absent. New folders are
        // added with isAuth true and saved to Room on a background thread.
        GouDriveApi.addRes(params.getBody())
            .io_main().subscribeBy(onSuccess = { res ->
            createMemberNum--
            if (res != null) {
                newAddMemberList.add(singleResToChatMember(res, true))
                thread {
                    //保存本地
                    GouDriveDb.instance().resourceDao().insert(res)
                }
            }
            KLog.e("sgl", "创建文件夹成功后，当前创建账号数量===$createMemberNum")
            if (createMemberNum == 0) {
                KLog.e("sgl", "都创建成功了，刷新数据")
                chatMemberList.addAll(newAddMemberList)
                getMemberListModel().value = chatMemberList
            }
        }, onError = {
            createMemberNum--
            ToastUtils.error(it)
            if (createMemberNum == 0) {
                chatMemberList.addAll(newAddMemberList)
                getMemberListModel().value = chatMemberList
            }
        })
    }


    fun getMemberListModel(): MutableLiveData<ArrayList<ChatMemberModel>> {
        return memberListModel
    }


    /**
     * The dialog is built once and reused until it is dismissed; member type 0 goes to the private
     * query and any other type to the group query.
     */
    fun getRoamingMsgQuery(activity: Activity, memberModel: ChatMemberModel, name: String) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity, R.style.Custom_Progress)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setMessageText("漫游消息同步中")
        }
        loadingDialog?.show()
        if (memberModel.type == 0) {
            //私聊
            getPrivateQuery(memberModel, name)
        } else {
            //群聊
            getGroupQuery(memberModel, name)
        }
    }

    /**
     * Dropping the reference makes the next query build a fresh dialog for whichever activity it
     * is given.
     */
    private fun disLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun getPrivateQuery(memberModel: ChatMemberModel, name: String) {
        // Captured before the request, so an extended window ends at the time the query was
        // issued; the request itself starts from the member's first roaming start time.
        val getTime = App.instance.serverTime
        val params = PrivateChatParams()
        params.friendId = memberModel.id
        params.accountId = memberModel.accountId
        params.serverTime = memberModel.getFirstRoamingStartTime()

        RoamingMsgApi.getPrivateQuery(memberModel.id.toString(), params.getBody())
            .io_main().subscribeBy(onSuccess = {
            it ?: return@subscribeBy
            handlerChatMsg(it, getTime, memberModel, name)
        }, onError = {
            disLoadingDialog()
            ToastUtils.error(it)
        }, isShowLoading = false)
    }

    /**
     * Same flow as getPrivateQuery, but the member id is sent as the group id.
     */
    private fun getGroupQuery(memberModel: ChatMemberModel, name: String) {
        val getTime = App.instance.serverTime
        val params = GroupChatParams()
        params.groupId = memberModel.id
        params.accountId = memberModel.accountId
        params.serverTime = memberModel.getFirstRoamingStartTime()

        RoamingMsgApi.getGroupQuery(memberModel.id.toString(), params.getBody())
            .io_main().subscribeBy(onSuccess = {
            it ?: return@subscribeBy
            handlerChatMsg(it, getTime, memberModel, name)
        }, onError = {
            disLoadingDialog()
            ToastUtils.error(it)
        }, isShowLoading = false)
    }


    private fun handlerChatMsg(msgList: List<Map<String, Any>>, getTime: Long, memberModel: ChatMemberModel, name: String) {
        KLog.e("sgl", "拉取漫游消息总数据量=====" + msgList.size)
        // For authorized members, if the last window started at the current createTime it is the
        // same period, and its end becomes getTime; otherwise a new window [createTime, getTime]
        // is appended. Example: last window [100, –], createTime 100, getTime 500 → [100, 500];
        // with createTime 300 → [300, 500] is appended. The size is then zeroed so dealChatMsg can
        // recount it.
        if (memberModel.isAuth) {
            //使用缓存，继承相同的时间区间
            memberModel.getLastRoamingTime().apply {
                if (startTime == memberModel.createTime) {
                    endTime = getTime
                    KLog.e("sgl", "同一个时间段")
                } else {
                    KLog.e("sgl", "不在同一个时间段")
                    memberModel.roamingTime.add(RoamingTime().apply {
                        startTime = memberModel.createTime
                        endTime = getTime
                    })
                }
            }
            oldSize = memberModel.resourceModel.size
            memberModel.resourceModel.size = 0L //重置大小

        }
        KLog.e("sgl", "未统计的容量大小======" + memberModel.resourceModel.size)
        dealChatMsg(msgList, memberModel, name)
    }

    private fun dealChatMsg(msgList: List<Map<String, Any>>, memberModel: ChatMemberModel, name: String) {
        // The query block parses each message's content JSON and keeps only chatType 2 or 5. It
        // converts and filters each message, then stops at the first message that would exceed
        // capacity. Success and error both finish the same way, so the dialog closes and the chat
        // opens even if saving fails.
        roomIoMain(queryRoom = {
            val chatMsgList = arrayListOf<ChatMsgTable>()
            var isCheckEnough = true
            for (itemMsg in msgList) {
                if (!isCheckEnough) {
                    break
                }
                (itemMsg["content"] as String?)?.let {
                    val msgModel = App.instance.gson.fromJson<ImSends<String>>(it, object : TypeToken<ImSends<String>>() {}.type)
                    if (msgModel.chatType != 2 && msgModel.chatType != 5) {
                        return@let
                    }
                    val table = msgModel.toChatTable(accountId)
                    table.deputyId = accountId
                    if (isCanDealMsg(table, memberModel)) {
                        isCheckEnough = doSingleMsgCheckEnough(table, chatMsgList, memberModel)
                    }
                }
            }
            GouDriveDb.instance().chatMsgDao().insert(chatMsgList)
            KLog.e("sgl", "数量======" + chatMsgList.size)
            chatMsgList
        }, success = {
            dealMsgComplete(memberModel, name)
        }, error = {
            dealMsgComplete(memberModel, name)
        })
    }

    /**
     * Returns false only when an authorized member's running size goes over remainCapacity; that
     * message is not added and the loop stops. Example: remainCapacity 10, size 8, file 3 → 11 >
     * 10 → false. Recall messages are never stored themselves, and unauthorized members keep
     * everything without counting.
     */
    private fun doSingleMsgCheckEnough(msg: ChatMsgTable, chatMsgList: ArrayList<ChatMsgTable>, memberModel: ChatMemberModel): Boolean {
        var isCheckEnough = true
        when {
            //删除,找出目标数据
            msg.uniqueKey!!.indexOf("Recall") != -1 -> {
                dealRecallMsg(msg, chatMsgList, memberModel)
            }
            memberModel.isAuth -> {
                dealSize(msg, memberModel.resourceModel, true)
                isCheckEnough = memberModel.resourceModel.size <= GouDriveUtils.instance.remainCapacity
                if (isCheckEnough) {
                    chatMsgList.add(msg)
                }
            }
            else -> {
                chatMsgList.add(msg)
            }
        }
        return isCheckEnough
    }

    //过滤格式和时间区间数据
    private fun isCanDealMsg(msg: ChatMsgTable, memberModel: ChatMemberModel): Boolean {
        // A message must fall inside a roaming window, be a handled type and pass the @ filter.
        return isBetweenTime(msg, memberModel) && isNeedDealMsgType(msg) && isFilterPrivateMsg(msg)
    }

    private fun dealMsgComplete(memberModel: ChatMemberModel, name: String) {
        disLoadingDialog()
        if (memberModel.isAuth) {
            dealSameUpdateOperate(memberModel)
        }
        // The chat screen gets chat type 2 for private members (type 0) and 5 for groups, matching
        // the chatType values kept in dealChatMsg.
        GouDriveChatActivity.startActivity(context, accountId, memberModel.id, if (memberModel.type == 0) 2 else 5, name)
    }

    // 处理相同创建的账号存储更新
    private fun dealSameUpdateOperate(chatMemberModel: ChatMemberModel) {
        // Writes the updated roaming windows back into the folder remark JSON, saves the folder
        // off the main thread, then emits the member.
        val curRes = chatMemberModel.resourceModel
        val remark = App.instance.gson.fromJson(curRes.remark, MemberRemark::class.java)
        remark?.roamingTime = chatMemberModel.roamingTime
        curRes.remark = App.instance.gson.toJson(remark)
        thread {
            //保存本地
            GouDriveDb.instance().resourceDao().insert(curRes)
        }
        updateItemModel.value = chatMemberModel
    }


    /**
     * Posts the summed folder size of all known members for this account on EventBus.
     */
    fun updateParentFolderSize() {
        val event = ChatAccountSizeEvent()
        event.accountId = accountId
        event.size = getAllMemberSize()
        EventBus.getDefault().post(event)
    }

    private fun getAllMemberSize(): Long {
        var allSize = 0L
        chatMemberList.forEach {
            allSize += it.resourceModel.size
        }
        return allSize
    }

    //处理删除的文件,消息容量恢复
    private fun dealRecallMsg(msg: ChatMsgTable, chatMsgList: ArrayList<ChatMsgTable>, memberModel: ChatMemberModel) {
        // The original key is the recall key with "Recall" removed. Only the first matching
        // message already in this batch is marked status 4, and the file size recorded on the
        // recall message itself is subtracted. A recall whose target is not in the batch changes
        // nothing.
        val recallKey = msg.uniqueKey!!.replace("Recall", "")
        chatMsgList.forEach {
            if (it.uniqueKey == recallKey) {
                dealSize(msg, memberModel.resourceModel, false)
                it.msgStatus = 4
                return
            }
        }
    }

    //处理消息类型存储容量计算
    private fun dealSize(msg: ChatMsgTable, res: ResourceTable, isAdd: Boolean) {
        // A missing remark or fileSize counts as zero.
        if (isNeedDealSize(msg)) {
            if (isAdd) {
                res.size += (msg.remark?.fileSize ?: 0L)
            } else {
                res.size -= (msg.remark?.fileSize ?: 0L)
            }
        }
    }


    //判断消息是否需要计算存储容量
    private fun isNeedDealSize(msg: ChatMsgTable): Boolean {
        // Only message types 2, 3, 4 and 11 count toward storage capacity.
        return msg.msgType == 2
                || msg.msgType == 3
                || msg.msgType == 4
                || msg.msgType == 11
    }

    //过滤时间段
    private fun isBetweenTime(chatMsg: ChatMsgTable, memberModel: ChatMemberModel): Boolean {
        // Both bounds are inclusive, so with window [100, 500] a message at time 500 is kept; a
        // message outside every window is dropped.
        for (itR in memberModel.roamingTime) {
            if (itR.startTime <= chatMsg.time && itR.endTime >= chatMsg.time)
                return true
        }
        return false
    }

    //过滤数据格式
    private fun isNeedDealMsgType(chatMsg: ChatMsgTable): Boolean {
        // Burn-after-reading messages are excluded whatever their type.
        if (chatMsg.isFire) {// 阅后即焚
            return false
        }
        return when (chatMsg.msgType) {
            1,
            2,
            3,
            4,
            5,
            9,
            10,
            11 -> true
            else -> {
                false
            }
        }
    }


    //过滤群聊中@别人的消息
    private fun isFilterPrivateMsg(chatMsg: ChatMsgTable): Boolean {
        // Messages that are not @ messages pass. @ messages pass outside group chats (chatType 5)
        // or when type is 2. Otherwise they pass only if the atUserIds JSON lists accountId, and a
        // missing remark or list rejects them.
        if (chatMsg.isAtPrivate) {
            if (chatMsg.chatType != 5) {
                return true
            }
            if (chatMsg.type == 2) {
                //@所有人
                return true
            }
            val atListType = object : TypeToken<ArrayList<AtUserEntity>>() {}.type
            chatMsg.remark?.run {
                atUserIds?.run {
                    val atList = App.instance.gson.fromJson<ArrayList<AtUserEntity>>(this, atListType)
                    atList.forEach {
                        if (it.userId == accountId) {
                            return true
                        }
                    }
                }
            }
            return false
        }
        return true
    }


}
