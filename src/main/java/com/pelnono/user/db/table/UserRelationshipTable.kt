/*
 * Room entity for t_user_relationship with columns all inherited from BaseUserRelation.
 */
package com.pelnono.user.db.table

import androidx.room.Entity
import com.pelnono.user.model.BaseUserRelation

@Entity(
    tableName = "t_user_relationship",
)
open class UserRelationshipTable : BaseUserRelation()
