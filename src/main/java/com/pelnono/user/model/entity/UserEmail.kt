/*
 * Email address entry with a default flag, parsed by Gson and carried in a Parcel as id, email,
 * then isDefault, in the same order in writeToParcel and the Parcel constructor.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserEmail() : Parcelable {

    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @SerializedName(value = "Email", alternate = ["email"])
    var email: String? = null

    @SerializedName(value = "IsDefault", alternate = ["isDefault"])
    var isDefault: Boolean = false


    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        email = parcel.readString()
        // The flag is stored as one byte; any nonzero byte restores true, and writeToParcel writes
        // 1 or 0.
        isDefault = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(email)
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserEmail> {
        override fun createFromParcel(parcel: Parcel): UserEmail {
            return UserEmail(parcel)
        }

        override fun newArray(size: Int): Array<UserEmail?> {
            return arrayOfNulls(size)
        }
    }
}
