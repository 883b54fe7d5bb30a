/*
 * Serializable holder for a user-info response. key starts as the string "0" rather than null, and
 * the other strings start as null.
 */
package com.pelnono.user.model.entity

import java.io.Serializable

class UserWholeInfoEntity: Serializable {
    var key: String = "0"

    var Status: Int = 0
    var userId: String? = null
    var HgNumber: String? = null
    var Message: String? = null
    var Time: String? = null
    var avatar: String? = null
    var nickname: String? = null
}
