/*
 * Searches the chat messages stored in the local Room database for one conversation, as the user
 * types. startActivity puts the deputy id, user id and chat type into intent extras, and
 * getIntentData copies them into the fields that scope every query. bindEventListener registers
 * the activity as the search box's TextWatcher. On each change, afterTextChanged runs a LIKE query
 * through roomIoMain and hands the rows to the adapter, but only if the box still holds the same
 * text.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.socks.library.KLog
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.roaming.SearchChatLogAdapter
import com.pelnono.goudrive.db.GouDriveDb
import com.pelnono.goudrive.model.roaming.ChatMsgTable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 聊天搜索记录
 * */
@AndroidEntryPoint
class GouDriveSearchChatLogActivity:Hilt_GouDriveSearchChatLogActivity(), TextWatcher {
    @Inject
    lateinit var searchAdapter: SearchChatLogAdapter
    /**
     * These values stay in place when the intent lacks the matching extra, since getIntentData
     * passes them as defaults.
     */
    private var  deputyId=2L
    private var  chatId=0L
    private var chatType=2

    companion object{
        /**
         * The extra keys must match the ones read in getIntentData; userId is stored under
         * "extra_user_id" and ends up in chatId.
         */
        fun startActivity(context: Context,deputyId:Long, userId:Long,chatType: Int) {
            val intent = Intent(context, GouDriveSearchChatLogActivity::class.java)
            intent.putExtra("extra_deputy_id", deputyId)
            intent.putExtra("extra_user_id", userId)
            intent.putExtra("chatType",chatType)
            context.startActivity(intent)
        }
    }
    override fun getIntentData() {
        super.getIntentData()
        deputyId=intent.getLongExtra("extra_deputy_id", deputyId)
        chatId=intent.getLongExtra("extra_user_id", chatId)
        chatType=intent.getIntExtra("chatType",chatType)
    }
    override fun getLayoutId() = R.layout.activity_search_chat_log

    override fun showToolbar(): Boolean =true

    override fun initView() {
        super.initView()
        findViewById<RecyclerView>(R.id.baseRecyclerView).init(searchAdapter)
        setHeadTitle(R.string.search)
        // The empty view starts hidden, so the no-result tip does not show before anything is
        // typed.
        findViewById<EmptyView>(R.id.baseEmptyView).setState(EmptyView.Status.DISMISS)
        findViewById<EmptyView>(R.id.baseEmptyView).setEmptyMsg(R.string.search_no_result_tip)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<ClearEditText>(R.id.edit_search).addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // This runs before the empty check, so the adapter also learns of a cleared box.
        searchAdapter.setSearchContent(s.toString())
        // Empty input clears the list and shows the no-data state without querying; otherwise the
        // pattern would become "%%", which LIKE matches for every non-null content.
        if (s.isEmpty()){
            findViewById<EmptyView>(R.id.baseEmptyView).setState(EmptyView.Status.NO_DATA)
            searchAdapter.setList(null)
            return
        }
        val keyword = s.toString()
        // The keyword is escaped and wrapped in % for a substring match, so "ab" becomes "%ab%";
        // the first lambda's result is passed to the second.
        roomIoMain(
            { GouDriveDb.instance().chatMsgDao().queryListByLikeContent(deputyId,chatId,chatType ,"%${StringUtil.sqliteEscape(keyword)}%") },
            {
                // Drops stale results: after typing "a" then "ab", a late "a" query is ignored
                // because the box now reads "ab".
                if (keyword == findViewById<ClearEditText>(R.id.edit_search).text.toString()) {
                    KLog.e("sgl","======"+it.size)
                    findViewById<EmptyView>(R.id.baseEmptyView).setState(if(it.isNotEmpty()) EmptyView.Status.DISMISS else EmptyView.Status.NO_DATA)
                    searchAdapter.setList(it as ArrayList<ChatMsgTable>)
                }
            }
        )
    }
}
