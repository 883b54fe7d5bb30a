package com.pelnono.goudrive.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.pelnono.base.App
import com.pelnono.componet_transfer.db.dao.UploadFileDao
import com.pelnono.componet_transfer.db.table.UploadFileTable
import com.pelnono.goudrive.db.dao.GouDriveChatMsgDao
import com.pelnono.goudrive.db.dao.ResourceDao
import com.pelnono.goudrive.db.table.ResourceTable
import com.pelnono.goudrive.model.roaming.ChatMsgTable

/**
 * 一个用户 + 一个db
 */
@Database(entities = [ResourceTable::class, ChatMsgTable::class, UploadFileTable::class], version = 1)
abstract class GouDriveDb : RoomDatabase() {

    abstract fun resourceDao(): ResourceDao

    abstract fun chatMsgDao(): GouDriveChatMsgDao

    abstract fun uploadFileDao(): UploadFileDao

    companion object {

        private var instance: GouDriveDb? = null

        private var instanceKey: Any? = null

        /**
         * The file name is fixed by the user key and then cached. When the user key changes,
         * the earlier database is closed and the current user's database is opened.
         */
        @Synchronized
        fun instance(): GouDriveDb {
            // A user must be logged in. For example, key "abc" gives the file
            // "abc_GouDriveDb", one per user.
            val dbKey = App.instance.getUserInfo.key
            if (instance == null || instanceKey != dbKey) {
                instance?.close()
                val context = App.instance as Context
                instanceKey = dbKey
                instance = Room.databaseBuilder(
                    context,
                    GouDriveDb::class.java,
                    "${dbKey}_GouDriveDb"
                )
                    .build()
            }
            return instance!!
        }
    }
}
