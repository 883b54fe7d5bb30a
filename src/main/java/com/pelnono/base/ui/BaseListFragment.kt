/*
 * Builds a pull-to-refresh list screen whose ViewModel class is read from the subclass's second
 * generic argument. initView finds the refresh layout, list and empty view, attaches the subclass
 * adapter, and makes a pull gesture call viewModel.invalidate(). initData listens for changed item
 * ranges, and onLazyLoad listens for new page lists and for the results of refresh and load-more.
 * Each refresh result stops the spinner and sets the EmptyView to hidden, failed or no-data.
 */
package com.pelnono.base.ui

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseItem
import com.pelnono.base.adapter.BasePagedAdapter
import com.pelnono.base.common.RefreshResult
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseListViewModel
import java.lang.reflect.ParameterizedType

/**
 * 带有刷新功能的列表基类
 */
abstract class BaseListFragment<T : BaseItem, VM : BaseListViewModel<T>> : BaseFragment() {

    /**
     * Both are looked up by id in initView and stay null until then, so every use goes through a
     * safe call.
     */
    var refreshLayout: SwipeRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    /*空页面状态控制*/
    open var emptyView: EmptyView? = null

    /*获得ViewModel*/
    val viewModel: VM by lazy {
        (this.javaClass.genericSuperclass as ParameterizedType).let {
            // The concrete fragment must extend BaseListFragment directly with real type
            // arguments. genericSuperclass only reads the direct superclass, so an intermediate
            // non-generic subclass makes the ParameterizedType cast fail. Index 1 is VM, because
            // index 0 is T.
            val vmClass = it.actualTypeArguments[1] as Class<VM>
            //创建ViewModel,类型取自第二个泛型参数VM
            ViewModelProviders.of(this).get(vmClass)
        }
    }

    override fun getLayoutId() = R.layout.activity_base_list

    override fun initView() {
        //刷新控件
        refreshLayout = f(R.id.baseRefreshLayout) as SwipeRefreshLayout?
        //列表控件
        recyclerView = f(R.id.baseRecyclerView) as RecyclerView?
        //空页面
        emptyView = f(R.id.baseEmptyView) as EmptyView?

        val adapter = adapter().apply {
            // Clicks go to itemClicked, so a subclass overrides that method instead of setting its
            // own listener on the adapter.
            setItemClickListener { view, item, position -> itemClicked(view, item, position) }
        }

        //初始化recyclerView
        recyclerView?.init(
            adapter,
            WrapContentLinearLayoutManager(context)
        )

        refreshLayout?.setOnRefreshListener {
            // The pull gesture only asks the ViewModel to reload; the spinner is stopped later in
            // refreshFinished when the result arrives.
            viewModel.invalidate()
        }
        // With no item animator, the row changes sent from initData's onUpdate are redrawn
        // directly, without the default change animation.
        recyclerView?.itemAnimator = null
    }

    override fun initData() {
        // onUpdate calls adapter() again, so adapter() has to return the same instance that
        // initView attached to the RecyclerView for the notification to reach the visible list.
        viewModel.observeAdapterObserver(this, onLoadMore = {
            //如果需要，可以实现相关逻辑
        }, onUpdate = { positionStart, itemCount ->
            adapter().notifyItemRangeChanged(positionStart, itemCount)
        })
    }

    /**
     * 子类需要提供的adapter
     */
    abstract fun adapter(): BasePagedAdapter<T>

    /**
     * 子类可以按需重写点击事件处理
     */
    open fun itemClicked(view: View, item: T, position: Int) {
    }

    private fun loadMoreFinished(result: RefreshResult) {
        when (result) {
            RefreshResult.SUCCEED -> {
            }
            RefreshResult.FAILED -> {
            }
            RefreshResult.NO_DATA -> {
            }
            RefreshResult.NO_MORE -> {
            }
        }
    }


    override fun onLazyLoad() {
        super.onLazyLoad()

        // Page data is observed here, not in initData. The list gets no submitList and the spinner
        // gets no refresh result until the first onLazyLoad call.
        viewModel.observeDataObserver(
            this,
            //当数据更新后，提交给adapter
            onUpdate = {
                adapter().submitList(it)
            },
            //当刷新结束后，设置刷新结束后的状态
            onRefreshFinished = {
                refreshFinished(it)
            },
            //当加载更多结束后，处理加载结果
            onLoadFinished = {
                loadMoreFinished(it)
            })
    }

    /**
     * 刷新结束
     */
    open fun refreshFinished(result: RefreshResult) {
        // The spinner is cleared for every result, and then the empty view is chosen. For example,
        // NO_DATA leaves an empty list showing the no-data state, while NO_MORE is treated like
        // SUCCEED and hides it.
        refreshLayout?.isRefreshing = false
        when (result) {
            RefreshResult.SUCCEED -> {
                emptyView?.state = EmptyView.Status.DISMISS
            }
            RefreshResult.FAILED -> {
                emptyView?.state = EmptyView.Status.LOAD_FAILED
            }
            RefreshResult.NO_DATA -> {
                emptyView?.state = EmptyView.Status.NO_DATA
            }
            RefreshResult.NO_MORE -> {
                emptyView?.state = EmptyView.Status.DISMISS
            }
        }
    }
}
