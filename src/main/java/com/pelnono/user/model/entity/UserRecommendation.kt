/*
 * Holds one recommendation entry, with a person's name, avatar, position, role type and message,
 * parsed by Gson and carried through an Android Parcel. The parcel layout is a long id, three
 * nullable strings, two ints, then the message string. writeToParcel and the parcel constructor
 * must keep that sequence identical.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 类名：UserRecommendation
 * 功能：用户推荐信息
 */
class UserRecommendation() : Parcelable {
    //推荐信息id
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    //名称
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null

    //头像
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    //职位
    @SerializedName(value = "Position", alternate = ["position"])
    var position: String? = null

    //角色类型
    @SerializedName(value = "RoleType", alternate = ["roleType"])
    var roleType: Int = 0

    /**
     * Declared as an Int, unlike id, which is a Long, so the parcel code uses writeInt and readInt
     * for it.
     */
    @SerializedName(value = "UrdId", alternate = ["urdId"])
    var urdId: Int = 0

    //推荐语
    @SerializedName(value = "Message", alternate = ["message"])
    var message: String? = null

    /**
     * Each read mirrors the write at the same position in writeToParcel; a mismatch of types, such
     * as readLong against writeInt, shifts every field after it.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        name = parcel.readString()
        avatar = parcel.readString()
        position = parcel.readString()
        // roleType and urdId are both ints, so swapping their order on one side alone would not
        // fail and would instead exchange the two values.
        roleType = parcel.readInt()
        urdId = parcel.readInt()
        message = parcel.readString()
    }

    /**
     * message is written last, after the two ints, and must be read last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeString(position)
        parcel.writeInt(roleType)
        parcel.writeInt(urdId)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRecommendation> {
        override fun createFromParcel(parcel: Parcel): UserRecommendation {
            return UserRecommendation(parcel)
        }

        override fun newArray(size: Int): Array<UserRecommendation?> {
            return arrayOfNulls(size)
        }
    }
}
