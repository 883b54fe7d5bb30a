/*
 * Lists app users and phone contacts, filters them by typed text, and either opens a user's
 * profile or hands chosen entries back to the caller, depending on the int extra "data". For type
 * 1 it loads the view model's user table. Other types read names and numbers from the contacts
 * provider, strip spaces and dashes from the numbers, and send the batch to getUserByMobiles.
 * Results come back through three LiveData: accountList and searchList replace the adapter data,
 * and searchFriendList goes to the overridable searchClickHandler. Item clicks build selectList,
 * which the done button returns with RESULT_OK. getData relies on type and adapter having been set
 * in initView.
 */
package com.pelnono.user.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.socks.library.KLog
import com.pelnono.base.Router
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.CheckMyPermissionUtils
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.R
import com.pelnono.user.adapter.SearchAdapter
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.model.GetUserByKey
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.entity.CheckAccountMobiles
import com.pelnono.user.model.param.CheckAccountParam
import com.pelnono.user.viewmodel.SearchBaseViewModel
import kotlinx.android.synthetic.main.activity_search.*
import java.io.Serializable

/**
 * 搜索页面
 */
open class SearchBaseActivity : BaseActivity() {

    /**
     * Built in initView with the current type; the observers and the text watcher swap its mDatas.
     */
    lateinit var adapter: SearchAdapter
    /**
     * Selection mode from the "data" extra, 0 when absent: 0 opens a profile, 1 is multi-select, 3
     * is single-select.
     */
    var type = 0
    lateinit var viewModel: SearchBaseViewModel
    lateinit var searchClick: RelativeLayout
    /**
     * Entries chosen by item clicks and returned as the "data" result; type 1 appends and removes
     * by id, type 3 keeps at most one entry.
     */
    val selectList = ArrayList<ContactEntity>()


    override fun getLayoutId(): Int =
        R.layout.activity_search

    companion object {
        // type :0  点击之后直接跳转用户资料
        // type :1 多选之后返回
        // type :3 单选之后返回
        const val REQUESTCODE = 9918
        /**
         * Asks for READ_CONTACTS, then starts this screen for REQUESTCODE from the callback
         * without reading the callback's flags.
         */
        fun startActivity(activity: Activity,type:Int) {
            CheckMyPermissionUtils.getInstance().setOnPermissionCallBack(activity, object : CheckMyPermissionUtils.IsPermissionCallBack {
                override fun onPermissionResult(isPermissioned: Boolean, isAll: Boolean, isQuick: Boolean) {
                    val intent = Intent(activity, SearchBaseActivity::class.java)
                    intent.putExtra("data",type)
                    activity.startActivityForResult(intent, REQUESTCODE)
                }

            }, Manifest.permission.READ_CONTACTS)

        }

        /**
         * No extra is put here, so type stays 0 and no result is expected.
         */
        fun startActivity(context:Context) {
            context.startActivity(Intent(context, SearchBaseActivity::class.java))
        }
    }

    override fun initValue() {
        super.initValue()
        searchClick = findViewById(R.id.search_click)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.search)
        type = intent.getIntExtra("data",0)
        adapter = SearchAdapter(this,type)
        baseRecyclerView?.init(adapter)
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        val decoration = StickyRecyclerHeadersDecoration(adapter)
        baseRecyclerView?.addItemDecoration(decoration)
        // The done button only matters for the two modes that return a selection.
        findViewById<TextView>(R.id.action_done).visibleOrGone(type == 1 || type == 3)

        adapter.setItemClickListener { _, t, p ->
            when(type){
                0 -> {
                    // Rows with userId -1 have no account to open.
                    if(t.userId != -1L){
                        Router.startSearchItemClick(t.userId)
                    }
                }
                // 多选，通讯录选择
                1 -> {
                    // Toggles the row's mark and redraws only that position.
                    t.add = !t.add
                    adapter.notifyItemChanged(p)
                    when {
                        t.add -> {//选择
                            val entity = ContactEntity(t.userId)
                            entity.isCheck = true
                            selectList.add(entity)
                        }
                        else -> {//取消选择
                            // Removes the first entry with a matching id, so selecting and then
                            // deselecting userId 42 leaves the list as it was.
                            selectList.indices
                                    .firstOrNull { selectList[it].id == t.userId }
                                    ?.let { selectList.removeAt(it) }
                        }
                    }
                    // Label shows the running count; after two selections "2" is passed into
                    // confirm_size.
                    findViewById<TextView>(R.id.action_done).text = getString(R.string.confirm_size,"${selectList.size}")
                }
                // 添加好友，邀请好友 选择，单选
                3 ->{
                    // 滞空上一个
                    (0 until adapter.mDatas.size)
                            .firstOrNull { adapter.mDatas[it].add }
                            ?.let {
                                // Unmarks the previously marked row, if any; return@let leaves
                                // only the lambda, so the new row is still marked below.
                                adapter.mDatas[it].add = false
                                adapter.notifyItemChanged(it)
                                return@let
                            }
                    // 赋值给下一个
                    t.add = true
                    adapter.notifyItemChanged(p)
                    // 构建
                    val entity = ContactEntity(t.userId)
                    entity.apply {
                        // A row without an account (id -1) carries its mobile as inviteCode, so
                        // the caller can invite by number.
                        if(id == -1L) inviteCode = t.mobile
                        entity.isCheck = true
                    }
                    // 清空 存入
                    selectList.apply {
                        // Clearing first keeps single-select at one entry.
                        clear()
                        add(entity)
                    }
                }
            }

        }

    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this).get(SearchBaseViewModel::class.java)
        // Type 1 uses the user table; every other type matches the phone's contacts against
        // accounts.
        if(type == 1){
            viewModel.getUserTable()
        }else{
            val mobiles = ArrayList<CheckAccountMobiles>()
            // The list starts empty and is filled by the contacts scan before the request is sent.
            val param = CheckAccountParam(mobiles,true)
            roomIoMain({
                // Only the display name and number columns are read.
                val projection =  arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER)
                //查询数据库  利用ContentResolver,  cursor 获取表信息
                val cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
                //获取联系人的数量
                val count = cursor.count
                // Walks each contact row by position.
                for (i in 0 until count) {
                    val checkAccountMobiles = CheckAccountMobiles()
                    cursor.moveToPosition(i)
                    //遍历联系人，将联系人的名字，保存到 bean
                    val idx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    val contact_number_idx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    val name = cursor.getString(idx)
                    var number = cursor.getString(contact_number_idx)
                    // Rows with an empty number are skipped and never reach the request.
                    if (!TextUtils.isEmpty(number)) {//过滤掉号码为空的数据
                        number = replaceNumber(number)
                        checkAccountMobiles.mobile = number
                        checkAccountMobiles.name = name
                        param.mobiles?.add(checkAccountMobiles)
                    }
                }
                // Closes the cursor once every row has been read.
                cursor.close()
            },{
                // Both of the later callbacks passed to roomIoMain send the request, so it goes
                // out with whatever was collected whichever of them runs.
                viewModel.getUserByMobiles(param)
            },{
                viewModel.getUserByMobiles(param)
            })
        }
        // 通讯录好友列表
        viewModel.accountList.observe(this, Observer<ArrayList<SearchModel>> {
            // A new list replaces the whole adapter data, and the empty view shows NO_DATA only
            // for an empty list.
            adapter.mDatas = it
            adapter.notifyDataSetChanged()
            baseEmptyView?.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        })

        // 搜索好友列表
        viewModel.searchList.observe(this, Observer<ArrayList<SearchModel>> {
            adapter.mDatas = it
            adapter.notifyDataSetChanged()
            // Search results hide the search row that triggered them.
            search_click.gone()
            baseEmptyView?.setState(if (it.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        })
        // 添加邀请好友展示

        viewModel.searchFriendList.observe(this, Observer<GetUserByKey> {
            // Null values are ignored, so the hook only ever sees a real result.
            if(it != null){
                searchClickHandler(it)
            }
        })

    }

    /**
     * Hook for subclasses; here it only logs.
     */
    open fun searchClickHandler(getUserByKey: GetUserByKey){
        KLog.json("searchClickHandler")
    }

    /**
     * Removes every space and dash, so "12 34-56" becomes "123456"; empty input is returned
     * unchanged.
     */
    fun replaceNumber(number :String):String{
        if(!TextUtils.isEmpty(number)){
            return number.replace(" ".toRegex(),"").replace("-".toRegex(),"")
        }
        return number
    }

    override fun bindEventListener() {
        /***
         * 搜索内容改变时，过滤数据
         */
        edit_search?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                KLog.json("afterTextChanged")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                KLog.json("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                baseEmptyView?.setState(EmptyView.Status.DISMISS)
                // Resets the data to the full accountList before filtering, so each keystroke
                // filters the whole list rather than the previous result; a null value makes !!
                // throw, which is logged, and the filter then runs on the current data.
                try {
                    adapter.mDatas = viewModel.accountList?.value!!
                }catch (ex:Exception){
                    KLog.json("ex:$ex")
                }
                adapter.filter.filter(s.toString())
               // The search row is only offered while there is text.
               search_click.visibility = if(s.isNullOrEmpty())  View.GONE else View.VISIBLE
                // The label is the localized prefix followed by the typed text, and the typed part
                // is colored in it.
                val searchKey = getString(R.string.addressbook_friend_search) + s
                search_key.text = KeyWordUtils.matcherSearchTitle(
                        ContextCompat.getColor(context, R.color.color_bg_4e7fff),
                        searchKey, s!!.toString()
                )
            }
        })
        /***
         * 点击搜索或完成
         */
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // One listener serves both views: the done button returns selectList, and the
                // other view searches for adapter.searchContent.
                if(v == findViewById<TextView>(R.id.action_done)){
                    // Reuses the launching intent as the result, overwriting its int "data" extra
                    // with the selection.
                    intent.putExtra("data", selectList as Serializable)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }else{
                    viewModel.searchFriend(adapter.searchContent.toString())
                }
            }
        }.setViews(search_click,findViewById(R.id.action_done))
    }
}
