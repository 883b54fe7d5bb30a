/*
 * Puts "☆" first and "#" last, with other strings in natural String order; for example ["#", "b",
 * "☆", "a"] sorts to ["☆", "a", "b", "#"].
 */
package com.pelnono.base.comparator

/**
 * "☆" 排最前，"#" 排最后，其余按字典序
 */
class CodeSortComparator : Comparator<String> {

    override
    fun compare( o1: String,  o2: String): Int {
        if (o1 == o2) {
            return 0
        }
        if ("☆" == o1) {
            return -1
        } else if ("☆" == o2) {
            return 1
        } else if ("#" == o1) {
            return 1
        } else if ("#" == o2) {
            return -1
        }
        return o1.compareTo(o2)
    }
}
