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

        private var instanceId: Any? = null

        /**
         * The file name carries the current user's id, so each user gets a separate database. When
         * that id changes, the earlier database is closed and the current user's one is opened.
         */
        @Synchronized
        fun instance(): TransferDb {
            val userId = App.instance.getUserInfo.id
            if (null == instance || instanceId != userId) {
                instance?.close()
                instanceId = userId
                instance = Room.databaseBuilder(
                    App.instance,
                    TransferDb::class.java,
                    "transferDb_" + userId
                ).build()
            }
            return instance!!
        }
    }
}
