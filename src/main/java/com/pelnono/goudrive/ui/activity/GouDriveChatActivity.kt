/*
 * Shows one conversation as a scrolling message list, either as the normal chat screen or as a
 * view of history opened from a search result. Intent extras are read into the fields, and those
 * values are passed once to GouDriveChatMsgViewModel. The activity then observes the view model's
 * LiveData streams: each one pushes the view model's `data` into the injected adapter and, for a
 * first page, chooses how to scroll. Pull-to-refresh and load-more gestures call back into the
 * view model, and the shared voice player is paused and released along with the screen.
 */
package com.pelnono.goudrive.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.socks.library.KLog
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.view.EmptyView
import com.pelnono.goudrive.R
import com.pelnono.goudrive.adapter.roaming.GouDriveChatAdapter
import com.pelnono.goudrive.utils.VoicePlayUtils
import com.pelnono.goudrive.viewmodel.GouDriveChatMsgViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * <pre>
 *     desc   ：聊天
 * </pre>
 */
@AndroidEntryPoint
class GouDriveChatActivity : Hilt_GouDriveChatActivity(){
    // 分机 ID
    private var deputyId : Long = -1

    // 聊天 ID （用的是用户 ID）
    private var chatId: Long = 0

    // 聊天类型
    private var chatType : Int = 2

    // 用户名称
    private var name: String? = null

    // 是否来自搜索
    private var isFromSearch: Boolean = false

    // 用户数据Position
    private var index : Int = 0

    /**
     * Each extra is read with the field's current value as its default, so a missing extra leaves
     * the initializer in place (deputyId -1, chatId 0, chatType 2, not from search, index 0);
     * initView and initValue rely on these fields.
     */
    override fun getIntentData() {
        super.getIntentData()
        intent.getLongExtra(EXTRA_DEPUTY_ID, deputyId).run {
            deputyId = this
        }

        intent.getLongExtra(EXTRA_USER_ID, chatId).run {
            chatId = this
        }

        intent.getIntExtra(CHAT_TYPE, chatType).run {
            chatType = this
        }

        // Unlike the other extras this has no default, so name is null when the caller passes
        // none, and that null goes on to setHeadTitle.
        name = intent.getStringExtra(NAME)

        intent.getBooleanExtra(FROM_WHERE, isFromSearch).run {
            isFromSearch = this
        }

        intent.getIntExtra(USER_DATA_POSITION, index).run {
            index = this
        }
    }

    @Inject
    lateinit var chatAdapter : GouDriveChatAdapter

    lateinit var chatMsgVM : GouDriveChatMsgViewModel

    private lateinit var layoutManager: LinearLayoutManager

    override fun getLayoutId() = R.layout.activity_chat

    override fun showToolbar() = true

    override fun initView() {
        super.initView()

        // Starts with the empty view hidden; it only switches to NO_DATA after a first-page
        // refresh result turns out empty.
        findViewById<EmptyView>(R.id.baseEmptyView).setState(EmptyView.Status.DISMISS)
        findViewById<EmptyView>(R.id.baseEmptyView).setEmptyMsg(R.string.chat_list_empty_tip)

        // In search mode the title is a fixed label rather than the contact name.
        if (isFromSearch) {
            setHeadTitle("查看聊天记录")
        } else {
            setHeadTitle(name)
        }

        //设置刷新的样式
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setHeadAndFooterStyle(this)

        checkPermission({

        }, {

        }, Permission.STORAGE)
    }

    override fun initToolbar() {
        super.initToolbar()
        // The search icon is only offered outside search mode, so the history screen reached from
        // search does not link to search again.
        if (!isFromSearch) {
            ArrayList<HeadEntity>().apply {
                add(HeadEntity(getString(R.string.search_icon), getString(R.string.search)))
                getToolbar()?.setRightList(this)
            }
        }

    }

    override fun initValue() {
        super.initValue()

        // Kept in a field because moveTopPosition scrolls through this manager directly and sets
        // stackFromEnd on it.
        layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
            isSmoothScrollbarEnabled = true
        }

        findViewById<RecyclerView>(R.id.baseRecyclerView).init(chatAdapter, layoutManager)

        // The view model must be assigned before observeModel runs, because every observer reads
        // chatMsgVM.data and chatMsgVM.curPage.
        chatMsgVM = ViewModelProviders.of(this).get(GouDriveChatMsgViewModel::class.java).also {
            it.initViewModel(deputyId, chatId, chatType, isFromSearch, index)
        }

        observeModel()
    }

    private fun observeModel() {
        chatMsgVM.refreshMode.observe(this, Observer {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshModel(it)
        })

        // When curPage is 0 this is a fresh first page, so the empty state is set and the list
        // jumps to the newest item. Otherwise older messages were added, and the view keeps the
        // last delivered item 10 px from the top; for example, a 20-item result scrolls to
        // position 19.
        chatMsgVM.refreshDataModel.observe(this,  Observer {
            chatAdapter.setDatas(chatMsgVM.data)

            if (chatMsgVM.curPage == 0) {
                findViewById<EmptyView>(R.id.baseEmptyView).setState(
                    if (it.isEmpty()) EmptyView.Status.NO_DATA
                    else EmptyView.Status.DISMISS
                )
                moveBottomPosition()
            } else {
                moveTopPosition(it.size - 1, 10)
            }
        })

        chatMsgVM.refreshDataFromSearchModel.observe(this, Observer {
            chatAdapter.setDatas(chatMsgVM.data)

            if (chatMsgVM.curPage == 0) {
                // Clamps the search hit's position to at most 10: position 4 stays 4, and position
                // 25 becomes 10.
                val realPosition = if (chatMsgVM.position <= 10) chatMsgVM.position else 10
                scrollToMiddle(realPosition)
            } else {
                moveTopPosition(it.size - 1, 10)
            }
        })

        // Load-more results only replace the adapter data; unlike refresh, no scroll position is
        // set here.
        chatMsgVM.loadMoreDataModel.observe(this, Observer {
            chatAdapter.setDatas(chatMsgVM.data)
        })

        chatMsgVM.loadMoreDataFromSearchModel.observe(this, Observer {
            chatAdapter.setDatas(chatMsgVM.data)
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            chatMsgVM.refresh()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            chatMsgVM.loadMore()
        }

        // Items are matched by their topTX text against the search icon string, the same string
        // used when the item was added in initToolbar.
        getToolbar()?.setItemClickListener { _, topEntity: HeadEntity, _ ->
            when (topEntity.topTX) {
                getString(R.string.search_icon) -> {
                    GouDriveSearchChatLogActivity.startActivity(this, deputyId, chatId, chatType)
                }
            }
        }
    }

    /**
     * 滚动到底部
     */
    private fun moveBottomPosition() {
        val activityRecyclerView = findViewById<RecyclerView>(R.id.baseRecyclerView)
        // Targets the adapter's last index, which is the newest message under the bottom-anchored
        // layout.
        activityRecyclerView.scrollToPosition(chatAdapter.itemCount - 1)
    }

    /**
     * 滚动到指定位置
     *
     * @param position
     * @param offset
     */
    private fun moveTopPosition(position: Int, offset: Int) {
        layoutManager.scrollToPositionWithOffset(position, offset)
        // stackFromEnd is set after the scroll and stays true for every later layout pass of this
        // manager.
        layoutManager.stackFromEnd = true;

    }

    /**
     * 使指定位置的消息显示到页面中间并短暂高亮
     *
     * @param position
     */
    private fun scrollToMiddle(position: Int) {
        KLog.e("sgl", "scrollToPosition==========" + position)
        //获取可显示区域的高度
        val rect = Rect()
        var currentPosition = position
        val handler1 = Handler()
        var childAt: View? = null
        var changeDy = 0f
        var childHeight = 0

        val window = this.window
        // The visible frame is measured once, when the method is called, and its half-height is
        // reused inside the delayed runnable.
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val runnable = object : Runnable {
            override fun run() {
                val height = (rect.bottom - rect.top) / 2
                // The counter is decremented before scrolling, so a call with 10 targets item 9.
                currentPosition--
                findViewById<RecyclerView>(R.id.baseRecyclerView).scrollToPosition(
                    currentPosition
                )
                // The 20 ms delay gives the RecyclerView time to lay out the target;
                // findViewByPosition returns null for items that are not attached.
                handler1.postDelayed(object : Runnable {
                    override fun run() {
                        childAt = findViewById<RecyclerView>(R.id.baseRecyclerView).layoutManager?.findViewByPosition(currentPosition)
                        // If the item is still not laid out, it gets no highlight and no centering
                        // scroll.
                        if (childAt != null) {
                            changeDy = childAt!!.y
                            childHeight = childAt!!.height
                            childAt!!.setBackgroundColor(ContextCompat.getColor(this@GouDriveChatActivity, R.color.color_white_10))
                            val handler = Handler()
                            handler.postDelayed(SetBackGround(childAt!!, this@GouDriveChatActivity), 3000)
                            // The scroll distance is the item's y minus (half the visible height
                            // minus item height) plus the toolbar height, or 54dp when there is no
                            // toolbar. For example, y 300, half-height 1000, item 100, toolbar 150
                            // gives 300 − 900 + 150 = −450, a scroll of 450 px upward.
                            findViewById<RecyclerView>(R.id.baseRecyclerView).scrollBy(
                                0,
                                (changeDy - (height - childHeight) + (getToolbar()?.height ?: dp2px(54))).toInt()
                            )
                        }
                    }
                }, 20)
            }
        }
        handler1.removeCallbacks(runnable)
        handler1.postDelayed(runnable, 50)
    }

    /**
     * Clears the highlight by resetting the row to transparent. It is posted 3000 ms after the
     * highlight and holds the view and context until then.
     */
    internal class SetBackGround(private val view: View, private val context : Context) : Runnable {
        override fun run() {
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
    }

    override fun onPause() {
        super.onPause()
        // Hands control to the shared VoicePlayUtils instance whenever the screen leaves the
        // foreground.
        VoicePlayUtils.getInstance().setOpusPlayOrPause()
    }
    override fun onDestroy() {
        // The shared player is released before the base class tears the activity down.
        VoicePlayUtils.getInstance().onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_DEPUTY_ID = "extra_deputy_id"
        private const val EXTRA_USER_ID = "extra_user_id"
        private const val CHAT_TYPE = "chatType"
        private const val NAME = "name"
        private const val FROM_WHERE = "from_where"
        private const val USER_DATA_POSITION = "index"

        /**
         * The normal chat entry; FROM_WHERE and index are not sent, so the screen opens in
         * non-search mode at index 0.
         */
        fun startActivity(context: Context, deputyId: Long, chatId: Long, chatType: Int, name : String?) {
            context.startActivity(Intent(context, GouDriveChatActivity::class.java).apply {
                putExtra(EXTRA_DEPUTY_ID, deputyId)
                putExtra(EXTRA_USER_ID, chatId)
                putExtra(CHAT_TYPE, chatType)
                putExtra(NAME, name)
            })
        }

        /**
         * The search entry; note that chatType comes last here, while the other overload takes it
         * before name.
         */
        fun startActivity(context: Context, deputyId: Long, chatId: Long, name: String?, isFromSearch: Boolean, index : Int, chatType: Int) {
            context.startActivity(Intent(context, GouDriveChatActivity::class.java).apply {
                putExtra(EXTRA_DEPUTY_ID, deputyId)
                putExtra(EXTRA_USER_ID, chatId)
                putExtra(CHAT_TYPE, chatType)
                putExtra(NAME, name)
                putExtra(FROM_WHERE, isFromSearch)
                putExtra(USER_DATA_POSITION, index)
            })
        }
    }
}
