/*
 * Room queries for audit rows: one row by its md5 key, or all rows whose isFinish equals the
 * argument; inserts come from BaseDao.
 */
package com.pelnono.audit.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.base.db.BaseDao

@Dao
interface IllegalDao : BaseDao<IllegalTable> {
    @Query("SELECT * FROM IllegalTable WHERE md5 = :md5")
    fun queryByMD5(md5: String?): IllegalTable?

    @Query("SELECT * FROM IllegalTable WHERE isFinish = :isFinish")
    fun queryUnFinish(isFinish: Boolean): MutableList<IllegalTable>
}
