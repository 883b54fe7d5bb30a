/*
 * Holds a visit card's permission settings, read from JSON by Gson and passed between Android
 * components as a Parcelable. Gson maps each field by its capitalized key and also accepts the
 * camelCase alternate when reading. Parceling writes the four scalar fields and then the
 * PermissionpsBean list, and the Parcel constructor reads them back in that same order, so the two
 * must change together.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VisitCardConfig() : Parcelable {

    @SerializedName(value = "Permissionps", alternate = ["permissionps"])
    @Expose
    var permissionps: List<PermissionpsBean> = mutableListOf()

    @SerializedName(value = "UserId", alternate = ["userId"])
    @Expose
    var userId = 0L

    @SerializedName(value = "DataId", alternate = ["dataId"])
    @Expose
    var dataId = 0L

    @SerializedName(value = "UpdateTime", alternate = ["updateTime"])
    @Expose
    var updateTime = 0L

    @SerializedName(value = "VisitCardDataType", alternate = ["visitCardDataType"])
    @Expose
    var visitCardDataType = 0

    /**
     * Reads in exactly the order writeToParcel writes: three longs, one int, then the typed list
     * built through PermissionpsBean's CREATOR.
     */
    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        dataId = parcel.readLong()
        updateTime = parcel.readLong()
        visitCardDataType = parcel.readInt()
        permissionps = parcel.createTypedArrayList(PermissionpsBean)
    }

    /**
     * One permission entry, holding a role type and an optional list of Long values, parceled with
     * the untyped list methods.
     */
    class PermissionpsBean() : Parcelable {


        var roleType = 0
        var source : MutableList<Long>? = null

        constructor(parcel: Parcel) : this() {
            roleType = parcel.readInt()
            (parcel.readArrayList(Long::class.java.classLoader) as MutableList<Long>?)?.let {
                source = it
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(roleType)
            parcel.writeList(source as MutableList<Any?>?)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PermissionpsBean> {
            override fun createFromParcel(parcel: Parcel): PermissionpsBean {
                return PermissionpsBean(parcel)
            }

            override fun newArray(size: Int): Array<PermissionpsBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeLong(dataId)
        parcel.writeLong(updateTime)
        parcel.writeInt(visitCardDataType)
        parcel.writeTypedList(permissionps)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds the static CREATOR field it needs to rebuild instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VisitCardConfig> {
        override fun createFromParcel(parcel: Parcel): VisitCardConfig {
            return VisitCardConfig(parcel)
        }

        override fun newArray(size: Int): Array<VisitCardConfig?> {
            return arrayOfNulls(size)
        }
    }
}
