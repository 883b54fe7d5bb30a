/*
 * Source-retained annotation, dropped after compiling; its companion holds codes 100 and 101.
 */
package com.pelnono.user.model.type

/*
 * 权限申请 指令类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AuthCmdType {
    companion object{
        const val IM_APPLY_GOU_DRIVE_AUTH = 100 //用户确认狗聊授权狗盘
        const val GOU_DRIVE_AGREE_IM_AUTH = 101//狗盘确认是否授权狗聊
    }
}
