/*
 * Holds one project-experience entry, with a name, a role, a description and start and end times,
 * parsed by Gson and carried through an Android Parcel. The parcel constructor and writeToParcel
 * share a fixed layout: a long id, three nullable strings, then two longs for the times. CREATOR
 * rebuilds instances from that layout.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 类名：UserProjectExperience
 * 功能：用户项目经历
 */
class UserProjectExperience() : Parcelable {
    //项目经历id
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    //项目名称
    @SerializedName(value = "PeName", alternate = ["peName"])
    var peName: String? = null

    //角色职务
    @SerializedName(value = "Role", alternate = ["role"])
    var role: String? = null

    //项目描述
    @SerializedName(value = "Describe", alternate = ["describe"])
    var describe: String? = null

    //项目开始时间
    @SerializedName(value = "StartTime", alternate = ["startTime"])
    var startTime: Long = 0

    //项目结束时间
    @SerializedName(value = "EndTime", alternate = ["endTime"])
    var endTime: Long = 0

    /**
     * Order must match writeToParcel exactly; swapping startTime and endTime on only one side
     * would silently exchange the two times.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        peName = parcel.readString()
        role = parcel.readString()
        describe = parcel.readString()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
    }

    /**
     * Strings may be null; writeString records the null, and readString gives it back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(peName)
        parcel.writeString(role)
        parcel.writeString(describe)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    /**
     * Zero means no file descriptors are stored.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserProjectExperience> {
        override fun createFromParcel(parcel: Parcel): UserProjectExperience {
            return UserProjectExperience(parcel)
        }

        override fun newArray(size: Int): Array<UserProjectExperience?> {
            return arrayOfNulls(size)
        }
    }
}
