/*
 * Defines integer codes for instant-message types as constants on a source-retained annotation,
 * and classifies a code as new when no known range covers it. Codes 200, 421 and 422 lie outside
 * those ranges, so they are excluded explicitly.
 */
package com.pelnono.base.model

import kotlin.annotation.AnnotationRetention

/**
 * Description 消息类型
 */

@Retention(AnnotationRetention.SOURCE)
annotation class ImMessageType {

    companion object {
        const val IM_MESSAGE_TYPE_MAP = 1 // 地图
        const val IM_MESSAGE_TYPE_VIDEO = 2 // 视频
        const val IM_MESSAGE_TYPE_VOICE = 3 // 语音
        const val IM_MESSAGE_TYPE_IMAGE = 4 // 图片
        const val IM_MESSAGE_TYPE_CARD = 5 // 名片
        const val IM_MESSAGE_TYPE_SHARE_TRENDS = 6 // 分享动态
        const val IM_MESSAGE_TYPE_SHARE_MOMENT = 7 // 朋友圈
        const val IM_MESSAGE_TYPE_AT = 8 // @消息
        const val IM_MESSAGE_TYPE_TEXT = 9 // 文字
        const val IM_MESSAGE_TYPE_RECALL = 10 // 撤回
        const val IM_MESSAGE_TYPE_FILE = 11 // 文件
        const val IM_MESSAGE_TYPE_MAP_SHARE = 12 // 分享位置
        const val IM_MESSAGE_TYPE_DEPOSIT = 13 // 充值
        const val IM_MESSAGE_TYPE_RELATION = 14 // 人脉申请
        const val IM_MESSAGE_TYPE_CHAT_RECOMMEND = 15 // 推荐
        const val IM_MESSAGE_TYPE_CHAT_RECOMMENDATION_INVITE = 16 // 推荐邀请
        const val IM_MESSAGE_TYPE_CHAT_ENTERPRISE_INVITE = 17 // 企业邀请

        const val IM_MESSAGE_TYPE_ACCOUNT_TRANSFER = 18 // 账号转换
        const val IM_MESSAGE_TYPE_ACCOUNT_SYNC_ACCOUNT = 19 // 账号同步消息
        const val IM_MESSAGE_TYPE_ACCOUNT_SYNC_CONTACT = 20 // 账号好友同步消息
        /**
         * Has no label, but it ends the first range, so every code from 1 to 21 counts as known.
         */
        const val IM_MESSAGE_TYPE_ENTERPRISE_INVITE = 21
        const val IM_MESSAGE_TYPE_CLONINGTASK = 102 // 克隆任务
        const val IM_MESSAGE_TYPE_CLONINGTASKINFO = 103 // 克隆任务信息
        /**
         * Declared after 102 and 103, but it is the lower bound of the 101..107 range in
         * isNewChatType.
         */
        const val IM_MESSAGE_TYPE_SYSTEMPROMPT = 101 // 系统消息提示
        const val IM_MESSAGE_TYPE_TEXT_TIP = 104 // 文本提醒
 // 通话记录
        const val IM_MESSAGE_TYPE_CHAT_RECORD = 105
 // 通话取消消息
        const val IM_MESSAGE_TYPE_CHAT_CANCELLATION = 106
        const val IM_MESSAGE_TYPE_CHAT_CANCEL_CANCELLATION = 107
 // 301-303企业相关
        const val IM_MESSAGE_TYPE_CHAT_STAFF_APPLY = 301
        const val IM_MESSAGE_TYPE_CHAT_ENTERPRISE_MANAGE = 302
        const val IM_MESSAGE_TYPE_CHAT_ENTERPRISE_JOIN = 303
 // 400-402考勤相关
        const val IM_MESSAGE_TYPE_ATTENDANCE_UPDATE = 400 // 考勤通知更新
        const val IM_MESSAGE_TYPE_ATTENDANCE_CLOCK = 401 // 考勤打卡
        const val IM_MESSAGE_TYPE_ATTENDANCE_ABERRANT = 402 // 考勤异常记录
        /**
         * 200 lies outside every range, so isNewChatType lists it separately.
         */
        const val IM_MESSAGE_TYPE_CHAT_MAIL = 200 // 邮件
 // 审批通知
        const val IM_MESSAGE_TYPE_APPROVE_PROCESS = 421 // 审批流程进度更新
        /**
         * A new code outside the ranges in isNewChatType is reported as new unless it is excluded
         * there too.
         */
        const val IM_MESSAGE_TYPE_APPROVE_END = 422 // 审批已结束

        /**
         * Returns true only for codes outside 1..21, 101..107, 301..303 and 400..402 that are not
         * 200, 421 or 422. For example, 5 gives false, 108 gives true and 421 gives false.
         */
        fun isNewChatType(msgType: Int): Boolean {
            // These three codes skip the range check and fall through to false.
            if (msgType != IM_MESSAGE_TYPE_CHAT_MAIL &&
                msgType != IM_MESSAGE_TYPE_APPROVE_PROCESS &&
                msgType != IM_MESSAGE_TYPE_APPROVE_END
            ) {
 // 已知类型都不算新类型
                return when (msgType) {
                    in IM_MESSAGE_TYPE_MAP..IM_MESSAGE_TYPE_ENTERPRISE_INVITE,
                    in IM_MESSAGE_TYPE_SYSTEMPROMPT..IM_MESSAGE_TYPE_CHAT_CANCEL_CANCELLATION,
                    in IM_MESSAGE_TYPE_CHAT_STAFF_APPLY..IM_MESSAGE_TYPE_CHAT_ENTERPRISE_JOIN,
                    in IM_MESSAGE_TYPE_ATTENDANCE_UPDATE..IM_MESSAGE_TYPE_ATTENDANCE_ABERRANT -> false
                    else -> true
                }

            }
            return false
        }
    }

}
