package com.pelnono.user.db.table

import android.annotation.SuppressLint
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

@Entity(tableName = "t_user")
@SuppressLint("ParcelCreator")
class User {
    @PrimaryKey(autoGenerate = false)
    @Expose
    var Id: Long = 0

    @Expose
    var NickName: String = ""

    @Expose
    var Avatar: String = ""

    @Expose
    var EnableBlur: Boolean = false

    @Expose
    var EnterpriseId: Long = 0
    /**
     * The SQL column default is 0 when an insert omits this column.
     */
    @Expose
    @ColumnInfo(defaultValue = "0")
    var UserCertified = 0

    @Expose
    var HgNumber = ""

    var insertTime: Long = 0

    @Expose
    var ChangeHgNumber = false


    @Expose
    @ColumnInfo(defaultValue = "0")
    var Status = 0

    /**
     * 显示名称
     */
    var showName = ""
}
