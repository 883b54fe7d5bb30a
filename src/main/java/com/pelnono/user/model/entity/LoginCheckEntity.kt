/*
 * Holds a login check result from JSON: a boolean existence flag and an untyped Other map.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

import java.util.HashMap

class LoginCheckEntity {
    @SerializedName(alternate = ["isExist"], value = "IsExist")
    var isExist = false

    @SerializedName(alternate = ["other"], value = "Other")
    var other: HashMap<String, Any?>? = null
}
