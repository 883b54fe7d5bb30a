/*
 * Gives every caller one lazily built Room database under a fixed file name, through which group
 * rows are read with groupBaseDao.
 */
package com.pelnono.goudrive.db

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import com.pelnono.base.App
import com.pelnono.goudrive.db.dao.GroupBaseDao

/**
 * 狗盘的公共数据库
 */
abstract class GouDriveCommonDb : RoomDatabase() {

    abstract fun groupBaseDao(): GroupBaseDao

    companion object {
        /**
         * Built on the first instance() call and then kept. It is never closed or swapped per
         * user.
         */
        private var instance: GouDriveCommonDb? = null

        /**
         * Synchronization makes the null check and the build one step, so two threads calling at
         * once cannot build two databases.
         */
        @Synchronized
        fun instance(): GouDriveCommonDb {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    App.instance as Context,
                    GouDriveCommonDb::class.java,
                    "GouDriveCommonDb"
                ).build()
            }
            return instance!!
        }
    }
}
