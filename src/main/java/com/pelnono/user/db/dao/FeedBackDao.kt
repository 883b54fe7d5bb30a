/*
 * Room DAO for t_feedback that adds a lookup of one row by Id, null when absent.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.FeedBackTable

@Dao
interface FeedBackDao : BaseDao<FeedBackTable> {
    @Query("SELECT * FROM t_feedback where Id =:id")
    fun getFeedBackTable(id: Int): FeedBackTable?
}
