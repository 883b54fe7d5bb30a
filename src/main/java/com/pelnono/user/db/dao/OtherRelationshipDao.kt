/*
 * Room DAO for t_other_relationship whose reads select by friendId or by type. queryOtherShips
 * returns LiveData that Room refreshes when the table changes, while the other reads are
 * synchronous. getFansById and both getFans overloads return only type 0 rows, and the list forms
 * put the newest dateCreated first.
 */
package com.pelnono.user.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.db.table.OtherRelationshipTable

@Dao
interface OtherRelationshipDao : BaseDao<OtherRelationshipTable>{

    @Query("select * from t_other_relationship")
    fun queryOtherShips():LiveData<List<OtherRelationshipTable>>

    @Query("SELECT * from t_other_relationship where friendId = :id order by dateCreated")
    fun getInfoById(id: Long): OtherRelationshipTable?

    @Query("SELECT * from t_other_relationship where friendId = :id and type=0 order by dateCreated")
    fun getFansById(id: Long): OtherRelationshipTable?

    @Query("SELECT * from t_other_relationship where  type=0 order by dateCreated desc")
    fun getFans(): List<OtherRelationshipTable>

    /**
     * offset counts the rows skipped, so limit 20 with offset 40 returns rows 41 to 60.
     */
    @Query("SELECT * from t_other_relationship where  type=0 order by dateCreated desc limit :limit offset :offset")
    fun getFans(limit: Int, offset: Int): List<OtherRelationshipTable>

    @Query("SELECT * from t_other_relationship")
    fun getAll(): List<OtherRelationshipTable?>?
}
