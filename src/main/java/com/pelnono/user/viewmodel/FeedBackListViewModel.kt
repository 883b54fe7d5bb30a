/*
 * Loads one page of the current user's feedback entries and passes them to the list base class
 * through onResponse. It builds the request the same way as the complaint list.
 */
package com.pelnono.user.viewmodel

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.viewmodel.BaseListViewModel
import com.pelnono.user.model.PageBean
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.repository.UserApi

class FeedBackListViewModel : BaseListViewModel<FeedBackInfoEntity>() {
    /**
     * Created once with the page size from the base class and reused for every load.
     */
    val pageBean = PageBean(pageSize())
    override fun loadData(page: Int, onResponse: (ArrayList<FeedBackInfoEntity>?) -> Unit) {
        // The page is written to pageNumber on the shared pageBean, which is then turned into the
        // request body.
        pageBean.pageNumber = page
        val disposable = UserApi.getFeedback(App.instance.getUserInfo.key, pageBean.getBody())
            .io_main()//操作在主线程，网络请求在子线程
            .subscribeBy(
                {//请求成功
                    // If the reply itself is null, onResponse is never called for this page. A
                    // request error instead reports null.
                    if (it != null) {
                        onResponse(it.list)
                    }
                },
                {//请求失败
                    onResponse(null)
                }, false
            )
        add(disposable)
    }
}
