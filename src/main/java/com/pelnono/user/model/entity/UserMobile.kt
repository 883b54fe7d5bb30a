/*
 * Holds one phone number with its id and a default flag, parsed by Gson and carried through an
 * Android Parcel. The parcel constructor reads a long, a string and a byte in the same order that
 * writeToParcel writes them.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 类名：UserMobile
 * 功能：用户手机号
 */
class UserMobile() : Parcelable {
    //手机号id
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    //手机号码
    @SerializedName(value = "Number", alternate = ["number"])
    var number: String? = null

    //是否默认
    @SerializedName(value = "IsDefault", alternate = ["isDefault"])
    var isDefault: Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        number = parcel.readString()
        // The flag travels as a byte: writeToParcel stores 1 for true and 0 for false, and here
        // any nonzero byte reads back as true.
        isDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(number)
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserMobile> {
        override fun createFromParcel(parcel: Parcel): UserMobile {
            return UserMobile(parcel)
        }

        override fun newArray(size: Int): Array<UserMobile?> {
            return arrayOfNulls(size)
        }
    }

}
