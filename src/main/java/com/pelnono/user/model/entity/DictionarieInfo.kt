package com.pelnono.user.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A dictionary entry (e.g. a complaint category). codeType groups the entries; the same group is
 * stored in the column "type", which the DAO filters on.
 */
@Entity(tableName = "t_dictionarie")
class DictionarieInfo {
    @PrimaryKey(autoGenerate = false)
    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Int = 0

    @SerializedName(value = "Name", alternate = ["name"])
    @Expose
    var name: String? = null

    @SerializedName(value = "OrderId", alternate = ["orderId"])
    @Expose
    var orderId: Int = 0

    @ColumnInfo(name = "type")
    @SerializedName(value = "CodeType", alternate = ["codeType", "Type", "type"])
    @Expose
    var codeType: Int = 0
}
