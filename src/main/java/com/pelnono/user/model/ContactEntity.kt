/*
 * Adds display, selection and chat-type fields to a UserRelationshipTable row; each constructor
 * sets only a few inherited fields and leaves the rest untouched.
 */
package com.pelnono.user.model

import com.pelnono.user.db.table.UserRelationshipTable

import java.io.Serializable

class ContactEntity: UserRelationshipTable, Serializable {

    /**
     * 展示的名字（姓名/手机号/邮箱）
     */
    var name: String? = null
    var status = 0
    var role = 0
    var isCannotChoose = false
    var isCheck = false

    var contactModuleType = 0

    /**
     * 邀请码
     */
    var inviteCode: String? = null

    /**
     * 是否使用昵称
     */
    var isUseNickName = false

    /**
     * 0-单聊 1-群聊
     */
    var chatType = 0

    /**
     * Sets inherited showName and code; name stays null here.
     */
    constructor(showName: String, contactModuleType: Int, code: String) {
        this.showName = showName
        this.contactModuleType = contactModuleType
        this.code = code
    }

    constructor(id: Long) {
        this.id = id
    }

    constructor()
}
