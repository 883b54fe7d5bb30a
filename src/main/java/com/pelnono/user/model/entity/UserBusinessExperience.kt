/*
 * Work-history entry parsed by Gson from PascalCase or camelCase keys and flattened into a Parcel
 * field by field; writeToParcel and the Parcel constructor walk the same seven fields in the same
 * order, so a new field must go at the same position in both.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserBusinessExperience() : Parcelable {


    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: Long = 0

    @SerializedName(value = "DepartmentName", alternate = ["departmentName"])
    @Expose
    var departmentName: String? = null  // 公司/组别

    @SerializedName(value = "Salary", alternate = ["salary"])
    @Expose
    var salary: String? = null

    @SerializedName(value = "Content", alternate = ["content"])
    @Expose
    var content: String? = null

    @SerializedName(value = "Position", alternate = ["position"])
    @Expose
    var position: String? = null   // 职务

    /**
     * startTime and endTime stay 0 when the key is absent, because the no-arg constructor runs the
     * initializers and Gson only overwrites keys it finds.
     */
    @SerializedName(value = "StartTime", alternate = ["startTime"])
    @Expose
    var startTime: Long = 0

    @SerializedName(value = "EndTime", alternate = ["endTime"])
    @Expose
    var endTime: Long = 0


    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        // readString returns null where writeString wrote null, so the nullable strings survive
        // the round trip unchanged.
        departmentName = parcel.readString()
        salary = parcel.readString()
        content = parcel.readString()
        position = parcel.readString()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(departmentName)
        parcel.writeString(salary)
        parcel.writeString(content)
        parcel.writeString(position)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserBusinessExperience> {
        override fun createFromParcel(parcel: Parcel): UserBusinessExperience {
            return UserBusinessExperience(parcel)
        }

        /**
         * Only allocates; every slot starts null and the caller fills it.
         */
        override fun newArray(size: Int): Array<UserBusinessExperience?> {
            return arrayOfNulls(size)
        }
    }
}
