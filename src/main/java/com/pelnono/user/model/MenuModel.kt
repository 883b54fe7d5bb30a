/*
 * Parcelable menu entry of target, text and id.
 */
package com.pelnono.user.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The parcel constructor reads target, text, id in the order writeToParcel writes them; changing
 * one order without the other swaps values, and a null string fails at !!.
 */
class MenuModel(val target:String,val text: String, val id: Int):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(target)
        parcel.writeString(text)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MenuModel> {
        override fun createFromParcel(parcel: Parcel): MenuModel {
            return MenuModel(parcel)
        }

        override fun newArray(size: Int): Array<MenuModel?> {
            return arrayOfNulls(size)
        }
    }
}
