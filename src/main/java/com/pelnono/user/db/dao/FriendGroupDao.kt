/*
 * Room DAO for t_friend_group that lists every group in ascending sort order and deletes one group
 * by id.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.FriendGroupTable

@Dao
interface FriendGroupDao : BaseDao<FriendGroupTable> {

    @Query("select * from t_friend_group order by sort")
    fun queryFriendGroups(): List<FriendGroupTable>

    @Query("delete from t_friend_group where id = :id")
    fun deleteById(id: Long)
}
