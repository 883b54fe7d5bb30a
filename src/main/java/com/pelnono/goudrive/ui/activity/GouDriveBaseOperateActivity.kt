package com.pelnono.goudrive.ui.activity

/**
 * 可对搜索结果进行文件操作的搜索页基类（布局 activity_goudrive_search）
 */
abstract class GouDriveBaseOperateActivity : GouDriveBaseSearchActivity()
