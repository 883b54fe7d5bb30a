/*
 * Room row for t_feedback that Gson also fills. Each field accepts a capitalised JSON key or its
 * camel-case alternate, and the caller supplies id instead of the database.
 */
package com.pelnono.user.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "t_feedback")
class FeedBackTable {

    @PrimaryKey(autoGenerate = false)
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Int = 0

    @SerializedName(value = "FeedBackUnReadNum", alternate = ["feedBackUnReadNum"])
    var feedBackUnReadNum: Int = 0

    @SerializedName(value = "ComplaintUnReadNum", alternate = ["complaintUnReadNum"])
    var complaintUnReadNum: Int = 0

}
