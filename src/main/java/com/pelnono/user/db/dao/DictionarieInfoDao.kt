/*
 * Room DAO for DictionarieInfo that adds one query listing every row whose type column matches.
 */
package com.pelnono.user.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.pelnono.base.db.BaseDao
import com.pelnono.user.model.entity.DictionarieInfo

@Dao
interface DictionarieInfoDao : BaseDao<DictionarieInfo>{
    @Query("select * from t_dictionarie where type = :type")
    fun queryAllInfoByType(type:Int): List<DictionarieInfo>
}
