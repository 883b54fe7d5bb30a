/*
 * Activity base for a paged, pull-to-refresh list. It takes its ViewModel type from the VM generic
 * argument and feeds the PagedList into the subclass adapter. It turns the refresh result into an
 * EmptyView state. initView must run before initValue, because observing the data calls
 * adapter().submitList.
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
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseListViewModel
import java.lang.reflect.ParameterizedType

/**
 * 带有刷新功能的分页列表 Activity 基类（BaseListFragment 的 Activity 版）
 */
abstract class BaseListActivity<T : BaseItem, VM : BaseListViewModel<T>> : BaseActivity() {

    var refreshLayout: SwipeRefreshLayout? = null
    lateinit var recyclerView: RecyclerView
    var emptyView: EmptyView? = null

    /*获得ViewModel，类型取自第二个泛型参数VM*/
    val viewModel: VM by lazy {
        // Walks up the superclass chain until it finds the parameterized BaseListActivity. This
        // works even when the subclass extends an intermediate generic class.
        var type = javaClass.genericSuperclass
        while (!(type is ParameterizedType && type.rawType == BaseListActivity::class.java)) {
            // For a parameterized parent, continues from its raw class; otherwise the type is a
            // plain Class.
            type = ((type as? ParameterizedType)?.rawType as? Class<*> ?: type as Class<*>).genericSuperclass
        }
        // VM must be bound to a concrete class somewhere in the chain; a type variable fails the
        // cast to Class.
        @Suppress("UNCHECKED_CAST")
        ViewModelProviders.of(this).get((type as ParameterizedType).actualTypeArguments[1] as Class<VM>)
    }

    override fun getLayoutId() = R.layout.activity_base_list

    /**
     * 子类需要提供的adapter
     */
    abstract fun adapter(): BasePagedAdapter<T>

    /**
     * 子类可以按需重写点击事件处理
     */
    open fun itemClicked(view: View, item: T, position: Int) {
    }

    override fun initView() {
        super.initView()
        refreshLayout = findViewById(R.id.baseRefreshLayout)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        // adapter() is called here and again in initValue, so it must return one shared instance
        // for clicks and list updates to reach the adapter on screen.
        recyclerView.adapter = adapter()
        adapter().setItemClickListener { view, item, position -> itemClicked(view, item, position) }
        // A pull gesture invalidates the data source, which reloads from page 1.
        refreshLayout?.setOnRefreshListener { viewModel.invalidate() }
    }

    override fun initValue() {
        super.initValue()
        // Load-more results are ignored here; only the initial load drives the refresh circle and
        // the empty view.
        viewModel.observeDataObserver(this,
            onUpdate = { adapter().submitList(it) },
            onRefreshFinished = { refreshFinished(it) },
            onLoadFinished = {})
    }

    /**
     * 刷新结束：收起刷新圈，按结果显示空页面
     */
    open fun refreshFinished(result: RefreshResult) {
        refreshLayout?.isRefreshing = false
        // SUCCEED and NO_MORE both hide the empty view.
        emptyView?.state = when (result) {
            RefreshResult.FAILED -> EmptyView.Status.LOAD_FAILED
            RefreshResult.NO_DATA -> EmptyView.Status.NO_DATA
            else -> EmptyView.Status.DISMISS
        }
    }
}
