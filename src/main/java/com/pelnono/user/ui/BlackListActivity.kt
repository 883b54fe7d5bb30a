/*
 * Shows the current user's blacklist from the local relationship database, and lets the user
 * remove or add blocked users. A Room query fills the adapter when the view starts. A long press
 * opens a bottom dialog whose action deletes the relationship on the server and then drops the row
 * locally. The toolbar button opens a search screen. A contact returned to onActivityResult is
 * invited first when it has no id, then passed to addBlack, which posts the relationship and
 * appends the row.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.Router
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.R
import com.pelnono.user.adapter.BlackListAdapter
import com.pelnono.user.db.UserRelationDb
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.repository.UserApi
import kotlinx.android.synthetic.main.activity_base_list.*
import kotlin.concurrent.thread

class BlackListActivity : BaseActivity() {

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, BlackListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only in initView, and doAction, addBlack and the long-press handler all read its
     * list, so they depend on initView having run first.
     */
    lateinit var adapter: BlackListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun initToolbar() {
        val list = arrayListOf<HeadEntity>()
        list.add(HeadEntity(getString(R.string.iconfont_jiaohao), getString(R.string.add)))
        toolbar?.setRightList(list)
        toolbar?.setItemClickListener { _, _, _ ->
            SearchBaseActivity.startActivity(this, 3)
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.app_blacklist)
        // Pull-to-refresh is turned off because the rows come only from the single database query
        // below.
        baseRefreshLayout?.isEnabled = false

        adapter = BlackListAdapter()

        // The query result goes to the second block, which fills the adapter and only then binds
        // it to the recycler view, so the list stays unbound until the query returns.
        roomIoMain({
            UserRelationDb.instance().userRelation().getBlacks()
        },{
            adapter.setData(it as ArrayList<UserRelationshipTable>)
            baseRecyclerView?.init(adapter)
        })

        // The empty view is dismissed at once, whether or not the query later finds any rows.
        baseEmptyView?.setState(EmptyView.Status.DISMISS)

        adapter.setItemLongClickListener { _, item, _ ->
            val list = arrayListOf<BottomActionItemModel>()
            list.add(BottomActionItemModel("取消拉黑", 2, 1))
            val dialog = PopBottomActionDialog(context, item.nickName, list,
                object : CommonForDataCallBack<Int> {
                    // The chosen value is ignored, so any pick in the one-item dialog unblocks the
                    // long-pressed row.
                    override fun callBack(data: Int) {
                        doAction(item)
                    }
                })
            dialog.showAtBottom((context as Activity).window.decorView)
            // Returning true marks the long press as consumed.
            true
        }

        adapter.setItemClickListener { _, data, _ ->
            Router.startSearchItemClick(data.friendId)
        }
    }

    fun doAction(item: UserRelationshipTable) {
        UserApi.deleteUserRelationship(
            App.instance.getUserInfo.key,
            item.friendId
        )
            .io_main()
            .subscribeBy({
                // The database delete runs on its own thread and is not awaited, so the adapter is
                // updated below straight away.
                thread {
                    UserRelationDb.instance().userRelation().deleteByUserId(item.friendId)
                }

                // Only the first row with a matching id is removed, and then the whole list is
                // redrawn.
                for (i in adapter.list.indices) {
                    if (adapter.list[i].id == item.id) {
                        adapter.list.removeAt(i)
                        break
                    }
                }
                adapter.notifyDataSetChanged()
            }, { ToastUtils.error(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with request code 9918 are handled, and only the first element
        // of the returned list is used, provided it is a ContactEntity.
        if (resultCode == Activity.RESULT_OK && requestCode == 9918) {
            val serializable = data?.getSerializableExtra("data")
            if (serializable is ArrayList<*> && serializable.isNotEmpty()) {
                val contact = serializable[0]
                if (contact is ContactEntity) {
                    // an id of -1 means the contact is invited first and the returned id is blocked
                    if (contact.id == -1L) {
                        val bodyTemp = hashMapOf<String, String?>(
                            Pair("Account", contact.inviteCode ?: "")
                        )
                        // The success value of the invite becomes the id that is blocked, and the
                        // !! throws if that value is null.
                        UserApi.inviteUser(
                            CommonUtils.getAccountSegment(),
                            App.instance.getUserInfo.key,
                            bodyTemp.getBody()
                        )
                            .io_main()
                            .subscribeBy({ addBlack(it!!) }, { ToastUtils.error(it) })
                    } else {
                        addBlack(contact.id)
                    }
                }
            }
        }
    }

    private fun addBlack(id: Long) {
        val addUserRelationshipParam = AddUserRelationshipParam()
        addUserRelationshipParam.friendId = id
        addUserRelationshipParam.type = 7
        addUserRelationshipParam.roleType = 7

        UserApi.addUserRelationship(
            App.instance.getUserInfo.key,
            addUserRelationshipParam.getBody()
        )
            .io_main()
            .subscribeBy({
                val table = UserRelationshipTable()
                // The new row uses the friend id as its own id, so the id match in doAction can
                // find this row later for removal.
                table.id = id
                table.friendId = id
                table.roleType = 7
                table.type = 7
                // The insert runs on a background thread while the row is appended at once;
                // notifyItemInserted gets the last index, so with 4 rows already present it
                // receives 4.
                thread {
                    UserRelationDb.instance().userRelation().insert(table)
                }
                adapter.list.add(table)
                adapter.notifyItemInserted(adapter.list.size - 1)
            }, {
                ToastUtils.error(it)
            }, true)
    }
}
