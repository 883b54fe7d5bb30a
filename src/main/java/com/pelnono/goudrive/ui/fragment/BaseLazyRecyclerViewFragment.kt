package com.pelnono.goudrive.ui.fragment

/**
 * 单列表（layout_recyclerview）的懒加载 Fragment 基类
 */
abstract class BaseLazyRecyclerViewFragment : BaseLazyLoadFragment()
