package com.pelnono.goudrive.ui.activity

import com.pelnono.base.ui.BaseActivity

/**
 * 分享记录详情页基类
 */
abstract class GouDriveShareLogDetailBaseActivity : BaseActivity()
