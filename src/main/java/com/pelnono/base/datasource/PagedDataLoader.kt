/*
 * Contract that PagedDataSource hands every page-keyed load to, together with the callback the
 * loader must complete; loadMore and refresh are extra hooks outside those paging calls.
 */
package com.pelnono.base.datasource

import androidx.paging.PageKeyedDataSource

interface PagedDataLoader<T : Any> {
    fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<Int>, callback: PageKeyedDataSource.LoadInitialCallback<Int, T>)

    fun loadAfter(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, T>)

    fun loadBefore(params: PageKeyedDataSource.LoadParams<Int>, callback: PageKeyedDataSource.LoadCallback<Int, T>)

    fun loadMore()

    fun refresh()
}
