/*
 * Serializable account record linking a ResourceTable to an account id, auth flag and creation
 * time.
 */
package com.pelnono.goudrive.model.roaming

import com.pelnono.goudrive.db.table.ResourceTable

import java.io.Serializable

class ChatAccountModel : Serializable {
    /**
     * resource信息
     */
    lateinit var resourceModel: ResourceTable

    var isAuth = false

    /**
     * 用户id
     */
    var accountId = 0L

    /**
     * 创建时间
     */
    var createTime = 0L

    /**
     * Equality needs the same exact class and the same accountId only, matching hashCode, so hash
     * sets keep one model per account.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChatAccountModel
        if (accountId != other.accountId) return false
        return true
    }

    override fun hashCode(): Int {
        return accountId.hashCode()
    }
}
