/*
 * Reads screen width and converts dp to pixels from the display metrics.
 */
package com.pelnono.base.utils

import android.content.Context

/**
 * 屏幕尺寸与 dp 换算
 */
object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun widthPixels(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Adding 0.5 rounds to nearest: 10 dp at density 2.625 gives 26.75, which becomes 26.
     */
    @JvmStatic
    fun dip2px(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
