/*
 * Every field carries @Expose, so a Gson that skips unexposed fields still keeps them all;
 * roamingTime starts empty, not null.
 */
package com.pelnono.goudrive.model

import com.google.gson.annotations.Expose

/**
 * 聊天成员文件夹的 remark（json）
 */
class MemberRemark {
    @Expose
    var accountId: Long = 0
    @Expose
    var id: Long = 0
    @Expose
    var type: Int = 0
    @Expose
    var createTime: Long = 0
    @Expose
    var roamingTime: ArrayList<RoamingTime> = arrayListOf()
}
