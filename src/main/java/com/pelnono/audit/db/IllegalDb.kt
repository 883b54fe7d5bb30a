/*
 * Room database over IllegalTable, created lazily as a single process-wide instance. The accessor
 * is synchronized, so concurrent first calls build it only once.
 */
package com.pelnono.audit.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.pelnono.audit.db.dao.IllegalDao
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.base.App

@Database(entities = [IllegalTable::class], version = 1, exportSchema = false)
abstract class IllegalDb :RoomDatabase(){
    /**
     * Room generates this DAO's implementation at build time.
     */
    abstract fun illegalDao():IllegalDao

    companion object {
        private var instance: IllegalDb? = null

        @Synchronized
        fun instance(): IllegalDb {
            if (instance == null) {
                instance = Room.databaseBuilder(App.instance, IllegalDb::class.java, "illegalDb")
                    .build()
            }
            return instance!!
        }
    }
}
