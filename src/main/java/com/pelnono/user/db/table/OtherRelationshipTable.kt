/*
 * Room row that keeps BaseUserRelation's inherited columns, keyed by a caller-supplied uniqueKey
 * string, and adds a count.
 */
package com.pelnono.user.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelnono.user.model.BaseUserRelation

@Entity(tableName = "t_other_relationship")
class OtherRelationshipTable : BaseUserRelation() {
    @PrimaryKey(autoGenerate = false)
    var uniqueKey: String = ""
    var count: Int = 0
}
