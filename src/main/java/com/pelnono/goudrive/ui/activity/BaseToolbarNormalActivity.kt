/*
 * Activity base that turns the toolbar on by returning true from showToolbar.
 */
package com.pelnono.goudrive.ui.activity

import com.pelnono.base.ui.BaseActivity

/**
 * 带标题栏的普通页面基类
 */
abstract class BaseToolbarNormalActivity : BaseActivity() {
    override fun showToolbar(): Boolean = true
}
