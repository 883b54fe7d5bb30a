/*
 * Holds one skill label and its id, parsed by Gson and carried through an Android Parcel. The long
 * id is written before the nullable label string, and the parcel constructor reads them back in
 * that order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 类名：UserSkillsLabel
 * 功能：用户专业技能标签
 */
class UserSkillsLabel() : Parcelable {
    //用户专业技能标签id
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    //标签内容
    @SerializedName(value = "Label", alternate = ["label"])
    var label: String? = null

    /**
     * The read order must match writeToParcel; reading the string first would misread the stored
     * long.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        label = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserSkillsLabel> {
        override fun createFromParcel(parcel: Parcel): UserSkillsLabel {
            return UserSkillsLabel(parcel)
        }

        override fun newArray(size: Int): Array<UserSkillsLabel?> {
            return arrayOfNulls(size)
        }
    }
}
