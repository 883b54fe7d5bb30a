/*
 * Opens one shared Room database named "UserDb" on the first instance() call, using App.instance
 * as its context; @Synchronized stops concurrent first callers from building two instances.
 * Dictionary and user DAOs are obtained from it.
 */
package com.pelnono.user.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.user.db.dao.DictionarieInfoDao
import com.pelnono.user.db.dao.UserDao

abstract class UserDb : RoomDatabase() {

    companion object {
        private var instance: UserDb? = null

        @Synchronized
        fun instance(): UserDb {
            if (instance == null) {
                instance = Room.databaseBuilder(App.instance, UserDb::class.java, "UserDb")
                        .build()
            }
            return instance!!
        }
    }

    abstract fun dictionarieInfoDao(): DictionarieInfoDao
    abstract fun userDao(): UserDao
}
