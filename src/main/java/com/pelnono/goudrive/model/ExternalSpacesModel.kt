/*
 * Describes an external space with read-only id, name, token and date fields. It is Parcelable so
 * that GouDriveModel can write a list of these through writeTypedList and read it back with this
 * CREATOR.
 */
package com.pelnono.goudrive.model

import android.os.Parcel
import android.os.Parcelable

class ExternalSpacesModel() : Parcelable {
    val id: String? = null

    val lsid: String? = null

    val name: String? = null

    val nickName: String? = null

    val icon: String? = null

    val accessToken: String? = null

    val sid: String? = null

    val createDate: Long = 0

    val lastLoginDate: Long = 0

    /**
     * Reads no fields, matching writeToParcel, which writes none, so both sides agree on zero
     * bytes.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion is named CREATOR, Android and createTypedArrayList can find it as a
     * static field.
     */
    companion object CREATOR : Parcelable.Creator<ExternalSpacesModel> {
        override fun createFromParcel(parcel: Parcel): ExternalSpacesModel {
            return ExternalSpacesModel(parcel)
        }

        override fun newArray(size: Int): Array<ExternalSpacesModel?> {
            return arrayOfNulls(size)
        }
    }
}
