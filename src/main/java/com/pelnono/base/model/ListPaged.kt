package com.pelnono.base.model

import java.util.ArrayList

/**
 * Description 分页数据实体
 */
data class ListPaged<T>(
    var currPage: Int,
    var pageSize: Int,
    var totalPage: Int,
    var totalCount: Int,
    var list: ArrayList<T>
)
