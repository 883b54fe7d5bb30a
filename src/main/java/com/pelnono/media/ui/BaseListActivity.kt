/*
 * Subclasses share one layout: getLayoutId returns activity_base_list, and nothing else is
 * overridden.
 */
package com.pelnono.media.ui

import com.pelnono.base.ui.BaseActivity
import com.pelnono.media.R

/**
 * 列表页面基类：activity_base_list（baseRefreshLayout、baseRecyclerView、baseEmptyView）放在带标题栏的 baseContent 里
 */
abstract class BaseListActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_base_list
}
