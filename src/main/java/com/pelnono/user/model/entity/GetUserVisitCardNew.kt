/*
 * Models a JSON result carrying a role and a list of UserCardBaseInfo cards. The role has a type
 * number and a list of long source ids. When keys are absent, the references stay null and
 * roleType stays 0.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

class GetUserVisitCardNew {
    @SerializedName(alternate = ["role"], value = "Role")
    var role: RoleBean? = null

    @SerializedName(alternate = ["userVisitCards"], value = "UserVisitCards")
    var userVisitCards: List<UserCardBaseInfo>? = null

    class RoleBean {
        @SerializedName(alternate = ["roleType"], value = "RoleType")
        var roleType = 0

        @SerializedName(alternate = ["source"], value = "Source")
        var source: List<Long>? = null
    }
}
