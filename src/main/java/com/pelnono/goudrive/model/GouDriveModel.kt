/*
 * Account-level drive model holding quota, capacity, status dates, a token and lists of internal
 * and external spaces, passed between Android components as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. The two lists travel as typed
 * lists through each element class's CREATOR. The helper methods only scan internalSpaces, and
 * they and the class are open for subclasses.
 */
package com.pelnono.goudrive.model

import android.os.Parcel
import android.os.Parcelable

open class GouDriveModel() : Parcelable {
    var ownerId = 0L

    var gdid: String? = null

    var quota = 0L

    var capacity = 0L

    var grade = 0

    var character = 0

    var status = 0

    var createDate = 0L

    var lastLoginDate = 0L

    var updateDate = 0L

    var accessToken: String? = null

    var internalSpaces: MutableList<InternalSpacesModel> = ArrayList()

    var externalSpaces: MutableList<ExternalSpacesModel> = ArrayList()

    /**
     * Any change to the read order here must be mirrored in writeToParcel, or every later field
     * reads misaligned bytes.
     */
    constructor(parcel: Parcel) : this() {
        ownerId = parcel.readLong()
        gdid = parcel.readString()
        quota = parcel.readLong()
        capacity = parcel.readLong()
        grade = parcel.readInt()
        character = parcel.readInt()
        status = parcel.readInt()
        createDate = parcel.readLong()
        lastLoginDate = parcel.readLong()
        updateDate = parcel.readLong()
        accessToken = parcel.readString()
        // createTypedArrayList returns null only when a null list was written. writeToParcel
        // always writes these non-null lists, so the !! holds for parcels this class produced.
        internalSpaces = parcel.createTypedArrayList(InternalSpacesModel.CREATOR)!!
        externalSpaces = parcel.createTypedArrayList(ExternalSpacesModel.CREATOR)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ownerId)
        parcel.writeString(gdid)
        parcel.writeLong(quota)
        parcel.writeLong(capacity)
        parcel.writeInt(grade)
        parcel.writeInt(character)
        parcel.writeInt(status)
        parcel.writeLong(createDate)
        parcel.writeLong(lastLoginDate)
        parcel.writeLong(updateDate)
        parcel.writeString(accessToken)
        // The lists go last and in this order, internal before external, as the constructor
        // expects.
        parcel.writeTypedList(internalSpaces)
        parcel.writeTypedList(externalSpaces)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the first space whose type is 2, or null if there is none; for types [1, 2, 2] it
     * returns the second element.
     */
    open fun getMaster(): InternalSpacesModel? = internalSpaces.firstOrNull { it.type == 2 }

    open fun addInternalSpacesBean(spacesBean: InternalSpacesModel) {
        // contains relies on equals, which InternalSpacesModel does not override, so only the same
        // instance counts as already present.
        if (!internalSpaces.contains(spacesBean)) {
            internalSpaces.add(spacesBean)
        }
    }

    /**
     * A null spaceId matches a space whose sid is null. The result is null when nothing matches or
     * the matched space has no rid.
     */
    open fun getRidBySpaceId(spaceId: String?) =internalSpaces.firstOrNull { it.sid == spaceId }?.rid

    override fun toString(): String {
        return "GouDriveModel(ownerId=$ownerId, gdid=$gdid, quota=$quota, capacity=$capacity, grade=$grade, character=$character, status=$status, createDate=$createDate, lastLoginDate=$lastLoginDate, updateDate=$updateDate, accessToken=$accessToken, internalSpaces=$internalSpaces, externalSpaces=$externalSpaces)"
    }

    companion object CREATOR : Parcelable.Creator<GouDriveModel> {
        override fun createFromParcel(parcel: Parcel): GouDriveModel {
            return GouDriveModel(parcel)
        }

        override fun newArray(size: Int): Array<GouDriveModel?> {
            return arrayOfNulls(size)
        }
    }
}
