package com.pelnono.goudrive.db.dao

import androidx.room.Dao
import androidx.room.Query

import com.pelnono.base.db.BaseDao
import com.pelnono.goudrive.db.table.GroupBaseTable

@Dao
interface GroupBaseDao : BaseDao<GroupBaseTable> {

    /**
     * Matches on id and returns null when no row has that id.
     */
    @Query("SELECT * FROM GroupBaseTable WHERE id = :groupId")
    fun getInfoByGroupId(groupId: Long): GroupBaseTable?
}
