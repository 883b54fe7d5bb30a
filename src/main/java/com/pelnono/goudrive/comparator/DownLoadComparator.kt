/*
 * Sorts download rows on two keys: a finished flag taken from downState == 5 picks the group, then
 * addTime compared in reverse breaks ties.
 */
package com.pelnono.goudrive.comparator

import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import java.util.Comparator

/**
 * 下载列表：未完成（downState != 5）在前，已完成在后；同组内按添加时间倒序
 */
class DownLoadComparator : Comparator<DownLoadFileTable> {
    override fun compare(o1: DownLoadFileTable, o2: DownLoadFileTable): Int {
        val f1 = o1.downState == 5
        val f2 = o2.downState == 5
        // Example: a finished row against an unfinished one returns 1, so the finished row sorts
        // after it.
        if (f1 != f2) return if (f1) 1 else -1
        return o2.addTime.compareTo(o1.addTime)
    }
}
