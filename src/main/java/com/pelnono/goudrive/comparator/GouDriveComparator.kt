/*
 * Resource rows are compared on a chain of keys: the isTop flag first, then a code rank from
 * CodeSortComparator, then the name.
 */
package com.pelnono.goudrive.comparator

import com.pelnono.base.comparator.CodeSortComparator
import com.pelnono.goudrive.db.table.ResourceTable
import java.util.Comparator

/**
 * 列表排序：置顶在前（"↑" 的系统文件夹最前，其余按置顶时间倒序），
 * 其余按首字母 code（"↑"、A-Z、"#"）再按名称
 */
class GouDriveComparator : Comparator<ResourceTable> {
    private val codeComparator = CodeSortComparator()

    override fun compare(o1: ResourceTable, o2: ResourceTable): Int {
        if (o1.isTop != o2.isTop) return if (o1.isTop) -1 else 1
        // A "↑" code is swapped for "☆" and a null code becomes "#" before any comparison.
        val c1 = if (o1.code == "↑") "☆" else o1.code ?: "#"
        val c2 = if (o2.code == "↑") "☆" else o2.code ?: "#"
        // This is reached only when both rows share isTop, so this block runs only for two topped
        // rows.
        if (o1.isTop) {
            if ((c1 == "☆") != (c2 == "☆")) return if (c1 == "☆") -1 else 1
            // Example: setTopTime 200 against 100 gives a negative result, so the row topped later
            // comes first.
            if (o1.setTopTime != o2.setTopTime) return o2.setTopTime.compareTo(o1.setTopTime)
        }
        val r = codeComparator.compare(c1, c2)
        if (r != 0) return r
        // Null names count as empty strings in the final plain string comparison.
        return (o1.name ?: "").compareTo(o2.name ?: "")
    }
}
