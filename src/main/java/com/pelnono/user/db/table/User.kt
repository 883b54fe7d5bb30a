/*
 * Room row for t_user that Gson also reads and writes, keyed by an id taken from the data instead
 * of generated. Each @Expose field accepts a capitalised JSON key or its camel-case alternate.
 * Those fields take part whether or not a Gson instance is built to require @Expose. insertTime
 * and showName carry neither annotation, so such an instance skips them and they hold only locally
 * set values.
 */
package com.pelnono.user.db.table

import android.annotation.SuppressLint
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Entity(tableName = "t_user")
@SuppressLint("ParcelCreator")
class User {
    @PrimaryKey(autoGenerate = false)
    @Expose
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @Expose
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String = ""

    @Expose
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String = ""

    @Expose
    @SerializedName(value = "EnableBlur", alternate = ["enableBlur"])
    var enableBlur: Boolean = false

    @Expose
    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: Long = 0
    /**
     * The ColumnInfo default puts DEFAULT 0 into the column definition, as with status below, for
     * inserts that omit the column.
     */
    @Expose
    @ColumnInfo(defaultValue = "0")
    @SerializedName(value = "UserCertified", alternate = ["userCertified"])
    var userCertified = 0

    @Expose
    @SerializedName(value = "HgNumber", alternate = ["hgNumber"])
    var hgNumber = ""

    /**
     * UserDao.queryAllUser sorts on this ascending, and it stays 0 unless the code storing the row
     * sets it.
     */
    var insertTime: Long = 0

    @Expose
    @SerializedName(value = "ChangeHgNumber", alternate = ["changeHgNumber"])
    var changeHgNumber = false


    @Expose
    @ColumnInfo(defaultValue = "0")
    @SerializedName(value = "Status", alternate = ["status"])
    var status = 0

    /**
     * 显示名称
     */
    var showName = ""
}
