/*
 * Lists contact search results, highlights the searched text in names and mobiles, and lets each
 * row subscribe, unsubscribe or invite a user. Every row is bound by one item delegate that
 * forwards to bindViewHolder. The click handler calls UserApi and copies each successful result
 * into the local UserRelationDb tables on background threads. The Filter keeps the unfiltered list
 * in allDatas and the last published list in shownDatas, so a new search narrows the full list
 * rather than the previous result. Sticky headers split the rows into two groups by the exist
 * flag.
 */
package com.pelnono.user.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.App
import com.pelnono.base.adapter.AbsListAdapter
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.invisible
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.R
import com.pelnono.user.db.UserRelationDb
import com.pelnono.user.db.table.UserRelationshipTable
import com.pelnono.user.extensions.setUserUI
import com.pelnono.user.model.SearchModel
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.repository.UserApi

import kotlin.concurrent.thread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * type picks the row mode: 1 and 3 show the selection layout instead of the subscribe button, and
 * 1 also fills the avatar and name through setUserUI.
 */
class SearchAdapter(context: Context, val type: Int) :
    AbsListAdapter<SearchModel>(context, ArrayList()),
    Filterable, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The last filter keyword, written in performFiltering. bindViewHolder passes it to
     * KeyWordUtils to highlight matches, so rows bound later show the newest keyword.
     */
    var searchContent: String? = null

    /**
     * The full list that filtering starts from. It is null until the first filter runs, and then
     * taken from mDatas.
     */
    private var allDatas: MutableList<SearchModel>? = null

    /**
     * The exact list instance last published to mDatas. It is compared by identity in
     * performFiltering to tell a filtered view from a list set from outside.
     */
    @Volatile
    private var shownDatas: MutableList<SearchModel>? = null

    init {
        this.addItemViewDelegate(object : ItemViewDelegate<SearchModel> {
            override fun getItemViewLayoutId(): Int =
                R.layout.item_subcription_contact

            override fun convert(holder: ViewHolder, t: SearchModel, position: Int) {
                bindViewHolder(holder, t, position)
            }

            // Every row matches this one delegate, so the adapter has a single view type.
            override fun isForViewType(item: SearchModel, position: Int): Boolean {
                return true
            }

        })
    }

    /**
     * Binds one row: button state first, then avatar and name, then the highlighted mobile, then
     * the click behaviour on subTx.
     */
    fun bindViewHolder(holder: ViewHolder, item: SearchModel, position: Int) {
        val avatarIv = holder.getView<ImageView>(R.id.contact_avatar)
        val nameTx = holder.getView<TextView>(R.id.contact_name)
        val subTx = holder.getView<TextView>(R.id.contact_subcription)
        val statusTx = holder.getView<TextView>(R.id.contact_status)
        setStatusByType(holder, item, subTx)
        avatarIv.apply {
            if (type == 1) {
                item.userId.setUserUI(this, nameTx)
            } else {
                loadAvatar(item.avatar)
                nameTx.text = KeyWordUtils.matcherSearchTitle(
                    ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
                    item.name,
                    searchContent
                )
            }
        }
        statusTx.apply {
            // INVISIBLE rather than GONE keeps the row height the same whether or not a mobile is
            // present.
            visibility = if (TextUtils.isEmpty(item.mobile)) View.INVISIBLE else View.VISIBLE
            text = KeyWordUtils.matcherSearchTitle(
                ContextCompat.getColor(holder.context, R.color.color_bg_4e7fff),
                item.mobile,
                searchContent
            )
        }
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when {
                    // A selected button means the user is already subscribed, so the click
                    // unsubscribes on the server and then removes the local relation row.
                    v.isSelected -> {
                        val call = UserApi.deleteUserRelationship(
                            App.instance.getUserInfo.key,
                            item.userId
                        )
                        call.io_main().subscribeBy(
                            onSuccess = {
                                item.friend = false
                                thread(name = null, isDaemon = false, priority = -1) {
                                    // The local row is deleted on a new non-daemon thread, apart
                                    // from the callback that updates the button.
                                    UserRelationDb.instance().userRelation()
                                        .deleteByUserId(item.userId)
                                }
                                (v as TextView).text =
                                    holder.context.getString(R.string.do_subcription)
                                v.isSelected = false
                            },
                            onError = {
                                ToastUtils.error(it)
                            }
                        )
                    }
                    // The contact is not yet a registered user and has no positive id, so it is
                    // invited by mobile first.
                    !item.exist && item.userId <= 0 -> {
                        val map = HashMap<String, String>()
                        // This branch assumes mobile is non-null; a row with a null mobile throws
                        // here.
                        map["Account"] = item.mobile!!
                        val body = map.getBody()
                        val call = UserApi.inviteUser(
                            CommonUtils.accountSegment,
                            App.instance.getUserInfo.key,
                            body
                        )
                        // On success the returned id is stored and the click is replayed. With a
                        // positive id and an unselected button, the second pass takes the
                        // add-relation branch.
                        call.io_main().subscribeBy(
                            onSuccess = {
                                item.userId = it!!
                                onSingleClick(v)
                            },
                            onError = {
                                ToastUtils.error(it)
                            }
                        )
                    }
                    else -> {
                        // Adding runs only when the fan relation for this id does not have
                        // roleType 7. Otherwise check shows an error and nothing is sent.
                        check(item.userId) {
                            val param = AddUserRelationshipParam().apply {
                                friendId = item.userId
                                // The same roleType 0 is written to the local table in
                                // addRelation.
                                roleType = 0
                            }
                            val call =
                                UserApi.addUserRelationship(
                                    App.instance.getUserInfo.key,
                                    param.getBody()
                                )
                            call.io_main().subscribeBy(
                                onSuccess = {
                                    addRelation(item, v, holder)
                                },
                                onError = {
                                    ToastUtils.error(it)
                                }
                            )
                        }
                    }
                }
            }
        }.setViews(subTx)
    }

    private fun setStatusByType(holder: ViewHolder, item: SearchModel, subTx: TextView) {
        when (type) {
            3, 1 -> {
                val llSelectUser = holder.getView<RelativeLayout>(R.id.ll_select_user)
                llSelectUser.isSelected = item.add
                subTx.invisible()
            }
            else -> {
                subTx.visible()
                subTx.isSelected = item.friend
                subTx.text =
                    holder.context.getString(if (item.friend) R.string.cancel_subcription else R.string.do_subcription)
            }
        }
    }

    private fun addRelation(item: SearchModel, v: View?, holder: ViewHolder) {
        // The model flag and the button text change at once, while the database work below runs
        // later in the coroutine.
        item.friend = true
        GlobalScope.launch {
            val relation =
                UserRelationDb.instance().userRelation().queryEntity(item.userId)
            // A local relation with roleType 7 only raises a warning; the new row is still
            // inserted after it.
            if (relation?.roleType == 7) withContext(Dispatchers.Main) {
                ToastUtils.warn(
                    mContext.getString(R.string.remove_from_blacklist)
                )
            }
            val table = UserRelationshipTable().apply {
                // id is set to the friend's userId, so one local row stands for each friend id.
                id = item.userId
                roleType = 0
                friendId = item.userId
                userId = App.instance.getUserInfo.id
                addWay = 1
            }
            UserRelationDb.instance().userRelation()
                .insert(table)
        }
        (v as TextView).text = holder.context.getString(R.string.cancel_subcription)
        // This matches the selected state that the unsubscribe branch tests on the next click.
        v.isSelected = true
    }

    // Runs lazyMessage unless the fan relation has roleType 7
    private fun check(value: Long, lazyMessage: () -> Unit) {
        // The lambda runs inside this GlobalScope coroutine, not on the main thread; only the
        // error toast is switched to Main.
        GlobalScope.launch {
            val relation =
                UserRelationDb.instance().otherRelation().getFansById(value)
            if (relation?.roleType == 7) withContext(Dispatchers.Main) {
                ToastUtils.error(
                    mContext.getString(R.string.cannot_add_tofriend)
                )
            } else {
                lazyMessage()
            }
        }
    }

    override fun getHeaderId(position: Int): Long {
        // Rows with exist true share header id 1000 and the rest share 2000. Grouping works only
        // if the list already keeps each group together.
        return if (mDatas[position].exist) 1000 else 2000
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        return object :
            RecyclerView.ViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.view_header, parent, false)
            ) {}
    }

    /**
     * The header shows the nameCode of the row at the given position, which is the first row of
     * its group.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder?.itemView as TextView).text = mDatas[position].nameCode
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val keyword = constraint.toString()
                searchContent = keyword
                val current = mDatas
                // If mDatas is still the list this filter published, it is a filtered view, so the
                // search starts again from allDatas. For example, 10 rows filtered by "ab" to 3,
                // then filtered by "a", search all 10. A list set from outside is taken as the new
                // full source.
                val source = if (current === shownDatas) allDatas ?: current else current
                allDatas = source
                var resultList: MutableList<SearchModel> = source
                // An empty keyword publishes the whole source unfiltered.
                if (keyword.isNotEmpty()) {
                    val filterList: MutableList<SearchModel> = mutableListOf()
                    for (t in source) {
                        // Name matching ignores case; mobile matching is case-sensitive. A row
                        // with no mobile matches only by name.
                        if (!TextUtils.isEmpty(t.name) && t.name!!.toLowerCase()
                                .contains(keyword.toLowerCase())
                            || t.mobile?.contains(keyword) == true
                        ) {
                            filterList.add(t)
                        }
                    }
                    resultList = filterList
                }
                val results = FilterResults()
                results.values = resultList
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // publishResults runs on the UI thread. It swaps in the result list and records it
                // as shownDatas so that the next filter recognises it.
                mDatas = results?.values as MutableList<SearchModel>
                shownDatas = mDatas
                notifyDataSetChanged()
            }
        }
    }
}
