/*
 * ViewModel that also serves as the page loader for DataSourceFactory. Paging asks for pages
 * through loadInitial and loadAfter; these call the subclass loadData and post results to
 * LiveData. Views attach through observeDataObserver and observeAdapterObserver. invalidate drops
 * the current source so loading restarts at page 1.
 */
package com.pelnono.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.pelnono.base.adapter.BaseItem
import com.pelnono.base.common.RefreshResult
import com.pelnono.base.datasource.DataSourceFactory
import com.pelnono.base.datasource.PagedDataLoader

/**
 * 分页列表 ViewModel：子类只需按页加载数据，分页、刷新与结果状态在这里完成
 */
abstract class BaseListViewModel<T : BaseItem> : BaseViewModel(), PagedDataLoader<T> {

    private val refreshResult = MutableLiveData<RefreshResult>()
    private val loadMoreResult = MutableLiveData<RefreshResult>()
    private val loadMoreEvent = MutableLiveData<Boolean>()
    private val updateEvent = MutableLiveData<Pair<Int, Int>>()

    private val factory = DataSourceFactory(this)

    /**
     * Built lazily, so an overridden pageSize() is first read on observation rather than during
     * base construction.
     */
    private val pagedList: LiveData<PagedList<T>> by lazy {
        LivePagedListBuilder(
            factory,
            PagedList.Config.Builder()
                .setPageSize(pageSize())
                .setInitialLoadSizeHint(pageSize())
                .setEnablePlaceholders(false)
                .build()
        ).build()
    }

    open fun pageSize(): Int = 20

    /**
     * 加载第 page 页（从 1 开始），结果交给 onResponse；失败时传 null
     */
    abstract fun loadData(page: Int, onResponse: (ArrayList<T>?) -> Unit)

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, T>
    ) {
        // postValue works from any thread, which suits loadData answering on a background one.
        loadData(1) { list ->
            when {
                list == null -> refreshResult.postValue(RefreshResult.FAILED)
                list.isEmpty() -> refreshResult.postValue(RefreshResult.NO_DATA)
                // With pageSize 20, 20 items gives SUCCEED and next key 2. 13 items gives NO_MORE,
                // empty gives NO_DATA, and null gives FAILED.
                list.size < pageSize() -> refreshResult.postValue(RefreshResult.NO_MORE)
                else -> refreshResult.postValue(RefreshResult.SUCCEED)
            }
            // A short or failed page passes a null next key, which stops further paging; null is
            // handed on as an empty list.
            callback.onResult(list ?: arrayListOf(), null, if (list != null && list.size >= pageSize()) 2 else null)
        }
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, T>
    ) {
        // Announces the load before it starts, so the adapter can show a loading row.
        loadMoreEvent.postValue(true)
        loadData(params.key) { list ->
            when {
                list == null -> loadMoreResult.postValue(RefreshResult.FAILED)
                list.size < pageSize() -> loadMoreResult.postValue(RefreshResult.NO_MORE)
                else -> loadMoreResult.postValue(RefreshResult.SUCCEED)
            }
            // Only a full page asks for the next key, params.key + 1.
            callback.onResult(list ?: arrayListOf(), if (list != null && list.size >= pageSize()) params.key + 1 else null)
        }
    }

    /**
     * Left empty, so pages never load backwards.
     */
    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, T>
    ) {
    }

    override fun loadMore() {
        // Touches the last loaded item, prompting the PagedList to fetch the next page if one is
        // due.
        pagedList.value?.loadAround((pagedList.value?.size ?: 1) - 1)
    }

    override fun refresh() = invalidate()

    /**
     * 重新从第一页加载
     */
    fun invalidate() {
        // Paging then gets a fresh source from the factory, which starts at loadInitial.
        factory.sourceLiveData.value?.invalidate()
    }

    fun observeAdapterObserver(
        owner: LifecycleOwner,
        onLoadMore: () -> Unit,
        onUpdate: (positionStart: Int, itemCount: Int) -> Unit
    ) {
        loadMoreEvent.observe(owner, Observer { onLoadMore() })
        updateEvent.observe(owner, Observer { onUpdate(it.first, it.second) })
    }

    fun observeDataObserver(
        owner: LifecycleOwner,
        onUpdate: (PagedList<T>) -> Unit,
        onRefreshFinished: (RefreshResult) -> Unit,
        onLoadFinished: (RefreshResult) -> Unit
    ) {
        pagedList.observe(owner, Observer { onUpdate(it) })
        refreshResult.observe(owner, Observer { onRefreshFinished(it) })
        loadMoreResult.observe(owner, Observer { onLoadFinished(it) })
    }
}
