/*
 * Keeps one Room database named "FeedBackDb", built on the first instance() call with App.instance
 * as its context and guarded by @Synchronized; callers reach feedback data through feedBackDao.
 */
package com.pelnono.user.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.user.db.dao.FeedBackDao

abstract class FeedBackDb : RoomDatabase() {

    companion object {
        private var instance: FeedBackDb? = null

        @Synchronized
        fun instance(): FeedBackDb {
            if (instance == null) {
                instance = Room.databaseBuilder(App.instance, FeedBackDb::class.java, "FeedBackDb")
                        .build()
            }
            return instance!!
        }

    }

    abstract fun feedBackDao(): FeedBackDao
}
