/*
 * Holds a year list and a nested month list. Both are mutable, and each setter takes only an
 * ArrayList and replaces the whole list.
 */
package com.pelnono.base.model

import java.util.ArrayList

/**
 * Description 年月集合
 */

class SelectYearMonth(var yearList: List<String>, monthList: List<List<String>>) {
    var monthList: List<List<String>>

    init {
        this.monthList = monthList
    }

    fun setMonthList(monthList: ArrayList<List<String>>) {
        this.monthList = monthList
    }

    fun setYearList(yearList: ArrayList<String>) {
        this.yearList = yearList
    }
}
