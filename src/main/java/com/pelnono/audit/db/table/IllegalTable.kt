/*
 * Room row that tracks one media file's audit, keyed by md5, with its verdict, its local and
 * uploaded paths, and the flags that the queue and the upload steps set.
 */
package com.pelnono.audit.db.table

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Objects

@Entity(tableName = "IllegalTable")
class IllegalTable {
    @PrimaryKey
    @NonNull
    var md5: String? = null


    /**
     * The verdict is stored as text and stays "-1" until the audit writes the module's number
     * here.
     */
    var auditResult = "-1"

    var isPost = false
    var isComeToGetIt = false
    var isFinish = false
    var localPath: String? = null
    var httpPath: String? = null
    var isNeedCallBack = false
    var mimeType = 0


    /**
     * Equality and hashCode use md5 alone, so two rows for the same file count as one, for example
     * in the queue's contains check.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o == null || javaClass != o.javaClass)
            return false
        val that = o as IllegalTable?
        return md5 == that!!.md5

    }

    override fun hashCode(): Int {
        return Objects.hash(md5)
    }

    override fun toString(): String {
        return "IllegalTable(md5=$md5, auditResult='$auditResult', isPost=$isPost, isComeToGetIt=$isComeToGetIt, isFinish=$isFinish, localPath=$localPath, httpPath=$httpPath, isNeedCallBack=$isNeedCallBack, mimeType=$mimeType)"
    }


}
