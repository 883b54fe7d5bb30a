/*
 * Holds one contact entry with ids, a number, an email, a creation time string and a default flag.
 * Gson reads it from JSON, and it can be parceled, which lets it travel inside GetUserInfoEntity's
 * email and mobile lists. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PersonCommon() :  Parcelable {
    @SerializedName(alternate = ["config"], value = "Config")
    public var config: VisitCardConfig? = null

    @SerializedName(alternate = ["id"], value = "Id")
    var id: Long = 0

    @SerializedName(alternate = ["userId"], value = "UserId")
    var userId: Long = 0

    @SerializedName(alternate = ["number"], value = "Number")
    var number: String? = null

    @SerializedName(alternate = ["email"], value = "Email")
    var email: String? = null

    @SerializedName(alternate = ["createDateTime"], value = "CreateDateTime")
    var createDateTime: String? = null

    @SerializedName(alternate = ["isDefault"], value = "IsDefault")
    var isDefault: Boolean = false

    /**
     * Reads fields in the exact order writeToParcel writes them. isDefault comes back true for any
     * nonzero byte.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        userId = parcel.readLong()
        number = parcel.readString()
        email = parcel.readString()
        createDateTime = parcel.readString()
        isDefault = parcel.readByte() != 0.toByte()
    }

    /**
     * Writes id, userId, the three strings, and isDefault as a byte of 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(userId)
        parcel.writeString(number)
        parcel.writeString(email)
        parcel.writeString(createDateTime)
        parcel.writeByte(if (isDefault) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PersonCommon> {
        override fun createFromParcel(parcel: Parcel): PersonCommon {
            return PersonCommon(parcel)
        }

        override fun newArray(size: Int): Array<PersonCommon?> {
            return arrayOfNulls(size)
        }
    }
}
