/*
 * Single labelled field of a card, with an ordering and a data type, that Gson maps from JSON and
 * that can travel as a Java Serializable.
 */
package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UserCardBaseInfo(
    @SerializedName(value = "Field", alternate = ["field"])
    var field: Long,
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String,
    @SerializedName(value = "Value", alternate = ["value"])
    var value: String,
    @SerializedName(value = "Order", alternate = ["order"])
    var order: Int,
    @SerializedName(value = "VisitCardDataType", alternate = ["visitCardDataType"])
    var visitCardDataType: Int
) : Serializable {
    companion object {
        /**
         * Fixed version id for Java serialization; changing it makes previously serialized
         * instances fail to load.
         */
        const val serialVersionUID = 6887856672506672445L
    }

}
