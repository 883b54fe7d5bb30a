/*
 * Wraps one integer marital status so Gson can parse it and an Android Parcel can carry it between
 * components.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 类名：UserMarital
 * 功能：用户婚姻信息
 */
class UserMarital() : Parcelable {
    //婚姻状态
    @SerializedName(value = "MaritalStatus", alternate = ["maritalStatus"])
    var maritalStatus = 0

    /**
     * Reads back the single int that writeToParcel stores, so both methods must change together if
     * a field is added.
     */
    constructor(parcel: Parcel) : this() {
        maritalStatus = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maritalStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMarital> {
        override fun createFromParcel(parcel: Parcel): UserMarital {
            return UserMarital(parcel)
        }

        override fun newArray(size: Int): Array<UserMarital?> {
            return arrayOfNulls(size)
        }
    }
}
