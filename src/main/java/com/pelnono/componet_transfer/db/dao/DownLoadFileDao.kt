/*
 * Room queries over the download table, selecting and rewriting rows by downState.
 */
package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.pelnono.base.db.BaseDao
import com.pelnono.componet_transfer.db.table.DownLoadFileTable

@Dao
interface DownLoadFileDao : BaseDao<DownLoadFileTable> {
    /**
     * At most 9 rows, oldest addTime first, leaving out states 5, 6 and 7; limit 0,9 means offset
     * 0, count 9.
     */
    @Query("SELECT * FROM download WHERE downState not in(5,6,7) ORDER BY addTime limit 0,9")
    fun queryAll(): List<DownLoadFileTable>

    /**
     * Only one state is bound, so in acts as equality; the list holds zero or one row.
     */
    @Query("SELECT * FROM download WHERE downState in (:downState) ORDER BY addTime limit 0,1")
    fun queryUnFinish(downState: Int): List<DownLoadFileTable>

    /**
     * Moves every row in downState to queryState in one statement.
     */
    @Query("UPDATE download SET downState=:queryState where downState in (:downState) ")
    fun updateUploadState(downState: Int, queryState: Int)

    @Query("delete from download where downState=:downState")
    fun deleteByDownState(downState: Int)
}
