/*
 * Room queries over the upload table, selecting and rewriting rows by uploadState.
 */
package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.pelnono.base.db.BaseDao
import com.pelnono.componet_transfer.db.table.UploadFileTable

@Dao
interface UploadFileDao : BaseDao<UploadFileTable> {

    /**
     * At most 9 rows, oldest addTime first, excluding states 2, 3 and 4.
     */
    @Query("SELECT * FROM upload WHERE uploadState not in(2,3,4) ORDER BY addTime limit 0,9")
    fun queryAll(): List<UploadFileTable>

    /**
     * The list holds zero or one row, the oldest in that state.
     */
    @Query("SELECT * FROM upload WHERE uploadState =:uploadState ORDER BY addTime limit 0,1")
    fun queryUnFinish(uploadState: Int): List<UploadFileTable>

    @Query("UPDATE upload SET uploadState=:queryState where uploadState=:uploadState")
    fun updateUploadState(uploadState: Int, queryState: Int)

    /**
     * Returns the number of rows deleted.
     */
    @Query("delete from upload where uploadState=:uploadState")
    fun deleteByUploadState(uploadState: Int): Int

}
