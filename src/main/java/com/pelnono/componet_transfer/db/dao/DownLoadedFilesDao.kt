/*
 * Looks up a downloaded_files row by its filePathId primary key, giving null when no row matches;
 * writes come from BaseDao.
 */
package com.pelnono.componet_transfer.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.pelnono.base.db.BaseDao
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable

@Dao
interface DownLoadedFilesDao : BaseDao<DownLoadedFilesTable> {
    @Query("SELECT * FROM downloaded_files WHERE filePathId=:filePathId")
    fun queryByFilePathId(filePathId: String): DownLoadedFilesTable?

}
