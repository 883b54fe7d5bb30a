package com.pelnono.user.model.entity

import com.google.gson.annotations.SerializedName

/**
 * One page of a list response: the rows of the page and the total row count.
 */
class BaseListEntity<T> {
    @SerializedName(value = "List", alternate = ["list"])
    var list: ArrayList<T>? = null

    @SerializedName(value = "Total", alternate = ["total"])
    var total: Int = 0
}
