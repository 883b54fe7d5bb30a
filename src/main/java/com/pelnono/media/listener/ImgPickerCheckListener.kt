/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.pelnono.media.listener

interface ImgPickerCheckListener {
    /**
     * 选择图片
     */
    fun check()
}
