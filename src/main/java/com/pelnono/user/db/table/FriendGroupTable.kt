package com.pelnono.user.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A friend group of the user (stored in UserRelationDb's FriendGroupTable).
 */
@Entity
class FriendGroupTable {
    @PrimaryKey(autoGenerate = false)
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0

    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null
}
