/*
 * Orders share resources with directories before files; within the same kind, names are compared
 * by their upper-cased pinyin.
 */
package com.pelnono.goudrive.comparator

import android.text.TextUtils
import com.pelnono.base.utils.Cn2Spell
import com.pelnono.goudrive.db.table.ResourceTable
import java.util.Comparator

class ShareFileComparator : Comparator<ResourceTable> {
    override fun compare(o1: ResourceTable, o2: ResourceTable): Int {
        if (o1.isDir && !o2.isDir) {
            return -1
        }
        return if (o2.isDir && !o1.isDir) {
            1
        } else {
            var r: Int
            // If either name is empty, the pair compares as equal.
            if (TextUtils.isEmpty(o1.name) || TextUtils.isEmpty(o2.name)) {
                r = 0
            } else {
                // Names are converted to pinyin first, so Chinese and Latin names sort together by
                // spelling.
                val s1: String = Cn2Spell.instance().getPinYin(o1.name!!)!!.toUpperCase()
                val s2: String = Cn2Spell.instance().getPinYin(o2.name!!)!!.toUpperCase()
                r = s1.compareTo(s2)
            }
            r
        }
    }
}
