/*
 * Sorts upload rows on two keys: a finished flag taken from uploadState == 4 picks the group, then
 * addTime compared in reverse breaks ties.
 */
package com.pelnono.goudrive.comparator

import com.pelnono.componet_transfer.db.table.UploadFileTable
import java.util.Comparator

/**
 * 上传列表：未完成（uploadState != 4）在前，已完成在后；同组内按添加时间倒序
 */
class UploadComparator : Comparator<UploadFileTable> {
    override fun compare(o1: UploadFileTable, o2: UploadFileTable): Int {
        val f1 = o1.uploadState == 4
        val f2 = o2.uploadState == 4
        // Example: with addTime 300 against 100, the row added at 300 comes first within its
        // group.
        if (f1 != f2) return if (f1) 1 else -1
        return o2.addTime.compareTo(o1.addTime)
    }
}
