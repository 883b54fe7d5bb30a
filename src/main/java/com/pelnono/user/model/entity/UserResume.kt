/*
 * Describes one stored resume file by id, name, size, MIME type, address and an integer type code,
 * parsed by Gson and carried through an Android Parcel. The parcel layout is a long, four nullable
 * strings, then an int. writeToParcel and the parcel constructor must follow that same order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 类名：UserResume
 * 功能：用户简历库
 */
class UserResume() : Parcelable {
    //简历id
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    //文件名称
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    //文件大小
    @SerializedName(value = "Size", alternate = ["size"])
    var size: String? = null

    //Mime
    @SerializedName(value = "Mime", alternate = ["mime"])
    var mime: String? = null

    //文件路径
    @SerializedName(value = "FileAddress", alternate = ["fileAddress"])
    var fileAddress: String? = null

    //文件类型
    @SerializedName(value = "Type", alternate = ["type"])
    var type: Int = 0

    /**
     * size is read as a string, not a number, matching how it is declared and written.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        size = parcel.readString()
        mime = parcel.readString()
        fileAddress = parcel.readString()
        type = parcel.readInt()
    }

    /**
     * The type int goes last; readInt in the constructor is called after all four strings to
     * match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(size)
        parcel.writeString(mime)
        parcel.writeString(fileAddress)
        parcel.writeInt(type)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserResume> {
        override fun createFromParcel(parcel: Parcel): UserResume {
            return UserResume(parcel)
        }

        override fun newArray(size: Int): Array<UserResume?> {
            return arrayOfNulls(size)
        }
    }
}
