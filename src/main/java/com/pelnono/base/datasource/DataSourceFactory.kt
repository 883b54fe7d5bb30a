/*
 * Builds a fresh PagedDataSource over the same loader whenever paging asks for one, and publishes
 * each new source through sourceLiveData.
 */
package com.pelnono.base.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

class DataSourceFactory<T : Any>(private var dataLoader: PagedDataLoader<T>): DataSource.Factory<Int, T>() {

    val sourceLiveData = MutableLiveData<PagedDataSource<T>>()

    override fun create(): DataSource<Int, T> {
        val source = PagedDataSource(dataLoader)
        // postValue lets create run off the main thread, and observers see the newest source only
        // once it is delivered.
        sourceLiveData.postValue(source)
        return source
    }
}
