/*
 * Identifies a user by numeric key, avatar and name. It can travel through Gson (all fields
 * exposed), Java serialization or a Parcel. avatar and name are non-null strings that default to
 * "", and the Parcel constructor reads the three fields in the order writeToParcel writes them.
 */
package com.pelnono.goudrive.model.roaming

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

import com.google.gson.annotations.Expose

class ImUser : Parcelable, Serializable {
    /**
     * 用户id
     */
    @Expose
    var key: Long = 0

    /**
     * 用户头像
     */
    @Expose
    var avatar = ""

    /**
     * 用户昵称
     */
    @Expose
    var name = ""

    /**
     * Leaves key at 0 and both strings at "". The Parcel constructor delegates here before
     * reading.
     */
    constructor()

    /**
     * Only key is set; avatar and name stay "".
     */
    constructor(key: Long) {
        this.key = key
    }

    constructor(key: Long, avatar: String, name: String) {
        this.key = key
        this.avatar = avatar
        this.name = name
    }

    /**
     * Reads the long, then the two strings, in writeToParcel's order.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readLong()
        // The !! throws NullPointerException if this slot holds a null string, rather than storing
        // null in a non-null field.
        avatar = parcel.readString()!!
        name = parcel.readString()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(key)
        parcel.writeString(avatar)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImUser> {
        override fun createFromParcel(parcel: Parcel): ImUser {
            return ImUser(parcel)
        }

        override fun newArray(size: Int): Array<ImUser?> {
            return arrayOfNulls(size)
        }
    }


}
