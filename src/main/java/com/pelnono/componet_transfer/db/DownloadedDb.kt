/*
 * Holds one process-wide Room database, file downloadedDb, for the downloaded_files table.
 * instance() builds it lazily on the first call using App.instance as context, and is synchronized
 * so concurrent first calls build only one; later calls return the same object.
 */
package com.pelnono.componet_transfer.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.pelnono.base.App
import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao
import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable

@Database(entities = [DownLoadedFilesTable::class], version = 1, exportSchema = false)
abstract class DownloadedDb : RoomDatabase() {

    abstract fun downLoadedFilesDao(): DownLoadedFilesDao

    companion object {
        private var instance: DownloadedDb? = null

        @Synchronized
        fun instance(): DownloadedDb {
            if (null == instance) {
                instance =
                    Room.databaseBuilder(App.instance, DownloadedDb::class.java, "downloadedDb").build()
            }
            return instance!!
        }
    }
}
