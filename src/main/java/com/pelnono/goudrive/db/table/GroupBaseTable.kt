/*
 * Room entity that caches one row per group under the primary key id; every other column is
 * nullable or defaults to 0.
 */
package com.pelnono.goudrive.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 群基本信息缓存（表 groupBaseTable）
 */
@Entity(tableName = "groupBaseTable")
class GroupBaseTable {
    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var number: String? = null
    var avatar: String? = null
    var total: Long = 0
    var limit: Long = 0
}
