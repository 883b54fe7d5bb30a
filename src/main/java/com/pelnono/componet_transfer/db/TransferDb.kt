package com.pelnono.componet_transfer.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.pelnono.base.App
import com.pelnono.componet_transfer.db.dao.DownLoadFileDao
import com.pelnono.componet_transfer.db.table.DownLoadFileTable

@Database(entities = [DownLoadFileTable::class], version = 1, exportSchema = false)
abstract class TransferDb : RoomDatabase() {
    abstract fun downLoadFileDao(): DownLoadFileDao


    companion object {
        private var instance: TransferDb? = null

        /**
         * The file name carries the current user's id, so each user gets a separate database. The
         * first built instance is cached and reused even if that id later changes.
         */
        @Synchronized
        fun instance(): TransferDb {
            if (null == instance) {
                instance = Room.databaseBuilder(
                    App.instance,
                    TransferDb::class.java,
                    "transferDb_" + App.instance.getUserInfo.id
                ).build()
            }
            return instance!!
        }
    }
}
