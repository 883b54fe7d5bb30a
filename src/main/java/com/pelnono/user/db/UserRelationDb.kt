package com.pelnono.user.db

import androidx.room.Room
import androidx.room.RoomDatabase
import com.pelnono.base.App
import com.pelnono.user.db.dao.FriendGroupDao
import com.pelnono.user.db.dao.OtherRelationshipDao
import com.pelnono.user.db.dao.UserRelationshipDao
import kotlin.concurrent.thread

abstract class UserRelationDb : RoomDatabase() {

    /**
     * Clears the shared instance and closes it on a background thread. The next instance() call then
     * opens the file for the user logged in at that time.
     */
    fun exit() {
        val db = synchronized(UserRelationDb) { instance.also { instance = null } }
        thread {
            db?.close()
        }
    }

    companion object {
        internal var instance: UserRelationDb? = null

        @Synchronized
        fun instance(): UserRelationDb {
            if (instance == null) {
                val id = App.instance.getUserInfo.id
                // The user id is part of the file name, so each user gets a separate database. The
                // id is read only when the instance is created.
                instance = Room.databaseBuilder(App.instance, UserRelationDb::class.java, "UserRelationDb$id")
                        .build()
            }
            return instance!!
        }

    }

    abstract fun friendGroupDao(): FriendGroupDao
    abstract fun otherRelation(): OtherRelationshipDao
    abstract fun userRelation(): UserRelationshipDao
}
