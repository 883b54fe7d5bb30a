/*
 * The implementer branches on the integer operateType of the tapped menu.
 */
package com.pelnono.base.listener

/**
 * 菜单点击，参数为菜单的操作类型
 */
interface ClickMenuListener {
    fun onClickMenu(operateType: Int)
}
