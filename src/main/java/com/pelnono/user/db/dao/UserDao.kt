/*
 * Room DAO for t_user that looks up one User by id, null when absent, and lists every user oldest
 * insertTime first.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.User

@Dao
interface UserDao : BaseDao<User> {

    @Query("select * from t_user where id=:id")
    fun queryUser(id: Long): User?

    @Query("select * from t_user  order by insertTime asc")
    fun queryAllUser(): List<User>
}
