/*
 * Address record that Gson fills from JSON and that Android passes between components as a
 * Parcelable, written as the location data from writeParcel followed by locationId, userId and id.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserAddresss() : LocationBean(), Parcelable {
    @SerializedName(value = "LocationId", alternate = ["locationId"])
    @Expose
    var locationId: Long = 0


    @SerializedName(value = "Config", alternate = ["config"])
    @Expose
    var config: VisitCardConfig? = null

    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId: Long = 0

    @SerializedName(value = "Id", alternate = ["id"])
    @Expose
    var id: String? = null


    constructor(parcel: Parcel) : this() {
        // The base location fields come first in the parcel
        parcelRead(parcel)
        locationId = parcel.readLong()
        userId = parcel.readLong()
        id = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Comes before the class's own fields so the stream lines up with parcelRead at the start
        // of the Parcel constructor; moving it shifts every later read.
        writeParcel(parcel, flags)
        parcel.writeLong(locationId)
        parcel.writeLong(userId)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAddresss> {
        override fun createFromParcel(parcel: Parcel): UserAddresss {
            return UserAddresss(parcel)
        }

        override fun newArray(size: Int): Array<UserAddresss?> {
            return arrayOfNulls(size)
        }
    }
}
