/*
 * Search result row for a BaseItem-based adapter, Serializable for passing; string fields start
 * empty rather than null.
 */
package com.pelnono.user.model

import com.pelnono.base.adapter.BaseItem
import com.pelnono.user.model.entity.AddressBooksAccount

import java.io.Serializable

class SearchModel : BaseItem(), Serializable {
    var name = ""

    /**
     * 好友型别 -0为名人类型-1为同城类型-2为好友类型
     */
    var type = 0

    /**
     * 好友/同城Id
     */
    var dataId = 0
    var nameCode = ""
    var mobile = ""
    /**
     * Starts at -1, unlike the other numeric fields, which start at 0.
     */
    var userId: Long = -1
    var nickName = ""
    var avatar = ""
    var remark = ""

    /**
     * 是否已存在  false = 未存在
     */
    var exist = false

    /**
     * 是否为好友关系
     */
    var friend = false

    /**
     * 是否新增好友 true = 新增
     */
    var add = false
    var userInfo: AddressBooksAccount.UserInfo? = null
}
