/*
 * Merges two inputs, a server list of roaming account ids and local resource rows converted to
 * ChatAccountModel, and publishes the merged list through accountListModel. getAccountList and
 * resToChatAccount (with isUpdateView false) each set a success flag and call compareAccount,
 * which acts only once both flags are set, so either call may finish first. Accounts found among
 * the resources are marked authorised, and a folder is requested for each missing one. The list is
 * published when the count of outstanding requests returns to zero. initData must run before any
 * folder is created, because spaceId and resourceId are lateinit.
 */
package com.pelnono.goudrive.viewmodel

import androidx.lifecycle.MutableLiveData
import com.socks.library.KLog
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.AccountRemarkModel
import com.pelnono.goudrive.model.params.ResParams
import com.pelnono.goudrive.model.roaming.ChatAccountModel
import com.pelnono.goudrive.repository.GouDriveApi
import io.reactivex.Flowable
import kotlin.concurrent.thread

/**
 * 漫游账号列表适配
 */
class ChatAccountViewModel : BaseViewModel() {

    private lateinit var spaceId: String
    private lateinit var resourceId: String

    val accountListModel = MutableLiveData<ArrayList<ChatAccountModel>>()

    private var accountList = ArrayList<Long>()
    var chatAccountList = ArrayList<ChatAccountModel>()
    var newAddAccount = ArrayList<ChatAccountModel>()
    var isGetAccountSuccess = false
    var isGetResSuccess = false
    /**
     * Number of folder-creation requests still outstanding; each success or error callback
     * decrements it.
     */
    var createAccountNum = 0

    fun initData(spaceId: String, resourceId: String) {
        this.spaceId = spaceId
        this.resourceId = resourceId
    }

    /**
     * 获取账号列表
     */
    fun getAccountList() {
        GouDriveApi.getRoamingAccountList()
            .io_main()
            .subscribeBy({ accountIdList ->
                accountIdList?.let {
                    accountList = accountIdList
                    isGetAccountSuccess = true
                    compareAccount()
                }
            }, {
                ToastUtils.error(it)
            }, true)
    }

    /**
     * 资源转为账号资源
     */
    fun resToChatAccount(resList: ArrayList<ResourceTable>, isUpdateView: Boolean) {
        Flowable.fromIterable(resList)
            .map {
                // Models built from existing resources start unauthorised; compareAccount sets
                // isAuth on those matching a server account id.
                singleResToChatAccount(it, false)
            }.toList()
            .subscribe { it ->
                KLog.e("dbg", "转换成功===${isUpdateView}===${it.size}")
                if (isUpdateView) {
                    // With isUpdateView true the converted list is published directly, and the
                    // merge flags and chatAccountList stay untouched.
                    accountListModel.value = it as ArrayList<ChatAccountModel>
                } else {
                    chatAccountList = it as ArrayList<ChatAccountModel>
                    isGetResSuccess = true
                    compareAccount()
                }
            }
    }

    private fun singleResToChatAccount(res: ResourceTable, isAuth: Boolean): ChatAccountModel {
        val newModel = ChatAccountModel()
        newModel.isAuth = isAuth
        val remarkModel = App.getInstance().gson.fromJson(res.remark, AccountRemarkModel::class.java)
        // If Gson returns null for the remark, accountId becomes -1, which matches no server
        // account id.
        newModel.accountId = remarkModel?.accountId ?: -1
        newModel.resourceModel = res
        return newModel
    }

    /**
     * 如果有需要创建的，那么请求网络创建
     */
    private fun compareAccount() {
        if (isCanCompare()) {
            KLog.e("dbg", "对比账号文件夹和获取账号列表，算出需要创建的文件夹数据")
            // Example: server ids [1, 2, 3] and resources for 1 and 3 mark 1 and 3 authorised,
            // raise createAccountNum to 1 and send one folder request for 2.
            accountList.forEach { accountId ->
                val chatAccount = chatAccountList.find { it.accountId == accountId }
                if (chatAccount != null) {
                    /**
                     * 可以使用了
                     */
                    chatAccount.isAuth = true
                } else {
                    /**
                     *  需要创建文件夹
                     */
                    createAccountNum++
                    createAccountFolder(accountId)
                }
            }

            // When nothing needs creating, the list is published at once; otherwise the callbacks
            // in createAccountFolder publish it.
            if (createAccountNum == 0) {
                accountListModel.value = chatAccountList
            }
        }
    }

    private fun isCanCompare(): Boolean {
        return isGetResSuccess && isGetAccountSuccess
    }

    private fun createAccountFolder(accountId: Long) {
        KLog.e("dbg", "创建账号文件夹得数量===${createAccountNum}")

        val remarkModel = AccountRemarkModel().apply {
            this.accountId = accountId
        }
        val params = ResParams().apply {
            this.spaceId = this@ChatAccountViewModel.spaceId
            this.parentRid = this@ChatAccountViewModel.resourceId
            // The folder is named after the account id, and the remark stores the same id as JSON
            // so that singleResToChatAccount can read it back.
            this.name = accountId.toString()
            this.ownerId = App.getInstance().getUserInfo.id
            this.remark = App.getInstance().gson.toJson(remarkModel)
            this.isDir = true
            this.mimeType = 100
            this.type = 1
        }
        GouDriveApi.addRes(params.getBody())
            .io_main()
            .subscribeBy({ responseRes ->
                createAccountNum--
                responseRes?.let {
                    // New folders enter as authorised and wait in newAddAccount until every
                    // request has finished.
                    newAddAccount.add(singleResToChatAccount(it, true))
                    // The database insert runs on a plain background thread and is not awaited
                    // before the list is published.
                    thread {
                        GouDriveDb.instance().resourceDao().insert(it)
                    }
                }
                KLog.e("dbg", "创建账号文件夹成功后，当前创建账号数量===${createAccountNum}")

                if (createAccountNum == 0) {
                    KLog.e("dbg", "都创建成功了，刷新数据")
                    chatAccountList.addAll(newAddAccount)
                    accountListModel.value = chatAccountList
                }

            }, {
                // Failures also decrement the counter, so the list is still published after a
                // failure, holding only the folders that were created.
                createAccountNum--
                ToastUtils.error(it)
                if (createAccountNum == 0) {
                    chatAccountList.addAll(newAddAccount)
                    accountListModel.value = chatAccountList
                }
            })
    }
}
