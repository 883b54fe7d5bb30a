package com.pelnono.base.datasource

import androidx.paging.PageKeyedDataSource

/**
 * Adapts a PagedDataLoader to Paging's PageKeyedDataSource by passing each load request and its
 * callback straight through.
 */
class PagedDataSource<T : Any>(private var dataLoader: PagedDataLoader<T>?) : PageKeyedDataSource<Int, T>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        // With a null loader the call does nothing and the callback is never invoked, so that page
        // never arrives.
        dataLoader?.loadInitial(params, callback)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        dataLoader?.loadAfter(params, callback)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        dataLoader?.loadBefore(params, callback)
    }
}
