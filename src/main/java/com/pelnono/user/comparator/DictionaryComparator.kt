/*
 * Sorts dictionary entries by orderId, smallest first, by subtracting one entry's id from the
 * other's.
 */
package com.pelnono.user.comparator

import com.pelnono.user.model.entity.DictionarieInfo
import java.util.Comparator

class DictionaryComparator : Comparator<DictionarieInfo> {
    /**
     * 排序字典
     */
    override fun compare(o1: DictionarieInfo, o2: DictionarieInfo): Int {
        return o1.orderId - o2.orderId
    }
}
