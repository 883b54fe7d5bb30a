package com.pelnono.user.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Paging request body of the feedback, complaint and device lists: the page asked for and its size.
 */
class PageBean(
    @SerializedName(value = "PageSize", alternate = ["pageSize"])
    @Expose
    var pageSize: Int
) {
    @SerializedName(value = "PageNumber", alternate = ["pageNumber"])
    @Expose
    var pageNumber: Int = 1
}
