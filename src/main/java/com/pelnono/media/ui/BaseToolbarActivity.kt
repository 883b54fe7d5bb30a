package com.pelnono.media.ui

import androidx.databinding.ViewDataBinding
import com.pelnono.base.ui.BaseBindActivity

/**
 * 带标题栏的数据绑定页面基类
 */
abstract class BaseToolbarActivity<V : ViewDataBinding> : BaseBindActivity<V>() {
}
