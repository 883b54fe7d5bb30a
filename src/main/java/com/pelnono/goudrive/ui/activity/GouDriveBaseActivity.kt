package com.pelnono.goudrive.ui.activity

import com.pelnono.base.ui.BaseActivity

/**
 * 狗盘页面基类
 */
abstract class GouDriveBaseActivity : BaseActivity()
