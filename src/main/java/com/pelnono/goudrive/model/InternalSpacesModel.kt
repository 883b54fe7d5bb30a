/*
 * Parcelable record of a sid, a rid and an integer type, written as two strings then an int and
 * read back in that order. GouDriveModel keeps a list of these, finds the master by type 2 and
 * maps sid to rid.
 */
package com.pelnono.goudrive.model

import android.os.Parcel
import android.os.Parcelable

class InternalSpacesModel() : Parcelable {
    var sid: String? = null

    var rid: String? = null

    var type = 0

    constructor(parcel: Parcel) : this() {
        sid = parcel.readString()
        rid = parcel.readString()
        type = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeString(rid)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InternalSpacesModel> {
        override fun createFromParcel(parcel: Parcel): InternalSpacesModel {
            return InternalSpacesModel(parcel)
        }

        override fun newArray(size: Int): Array<InternalSpacesModel?> {
            return arrayOfNulls(size)
        }
    }
}
