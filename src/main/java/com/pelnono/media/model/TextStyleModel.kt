package com.pelnono.media.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 文字样式菜单项：图标和文字都是资源 id
 */
class TextStyleModel(@DrawableRes var img: Int, @StringRes var text: Int)
