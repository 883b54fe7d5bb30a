/*
 * Holds one family-relation record that Gson fills from JSON keys in either capitalized or
 * lower-camel form, and that an Android Parcel carries between components. writeToParcel and the
 * parcel constructor must handle the same fields in the same order: one long id followed by five
 * nullable strings. CREATOR is what the framework calls to rebuild an instance or an array of
 * them.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 类名：UserFamilyRelation
 * 功能：用户家庭关系
 */
class UserFamilyRelation() : Parcelable {
    //家庭关系id
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    //名字
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    //称谓
    @SerializedName(value = "Appellation", alternate = ["appellation"])
    var appellation: String? = null

    //联系方式
    @SerializedName(value = "Contact", alternate = ["contact"])
    var contact: String? = null

    //单位
    @SerializedName(value = "WorkUnit", alternate = ["workUnit"])
    var workUnit: String? = null

    //职务
    @SerializedName(value = "Position", alternate = ["position"])
    var position: String? = null

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a new field must go at the same
     * position in both methods, or every later field is read into the wrong property.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        appellation = parcel.readString()
        contact = parcel.readString()
        workUnit = parcel.readString()
        position = parcel.readString()
    }

    /**
     * flags is not used, since no field here is itself a Parcelable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(appellation)
        parcel.writeString(contact)
        parcel.writeString(workUnit)
        parcel.writeString(position)
    }

    /**
     * Zero tells the framework the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserFamilyRelation> {
        override fun createFromParcel(parcel: Parcel): UserFamilyRelation {
            return UserFamilyRelation(parcel)
        }

        override fun newArray(size: Int): Array<UserFamilyRelation?> {
            return arrayOfNulls(size)
        }
    }
}
