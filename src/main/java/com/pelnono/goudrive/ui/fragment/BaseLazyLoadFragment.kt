package com.pelnono.goudrive.ui.fragment

import com.pelnono.base.ui.BaseFragment

/**
 * 懒加载 Fragment 基类：数据在 onLazyLoad（首次可见）时加载
 */
abstract class BaseLazyLoadFragment : BaseFragment()
