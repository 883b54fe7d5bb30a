/*
 * Holds one user's profile and moves it between Android components as a Parcelable and to and from
 * JSON through Gson. Each annotated field is written under its capitalized key and also accepted
 * in camelCase when read. readParcel and writeParcel are public and share one field order, so a
 * subclass can call them and then append its own fields; the Parcel constructor and writeToParcel
 * both delegate to them. clean puts every field back to its declared initial value, which matters
 * because ConstantModule hands out one shared instance.
 */
package com.pelnono.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.socks.library.KLog

open class GetUserInfo() : Parcelable {


    /**
     * parentId, lastLoginTime, isAddFriendByAccount and userCertified carry no SerializedName, so
     * Gson maps them only by field name.
     */
    var parentId: Long = 0

    //    用户工会id
    @SerializedName(value = "HgNumber", alternate = ["hgNumber"])
    var hgNumber: String? = null

    @SerializedName(value = "ChangeHgNumber", alternate = ["changeHgNumber"])
    var changeHgNumber = false
    //    用户Id
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    /**
     * Kept non-null: writeParcel always writes a real string here, which lets readParcel assert
     * non-null on the way back.
     */
    @SerializedName(value = "Key", alternate = ["key"])
    var key: String = "0"

    @SerializedName(value = "Sex", alternate = ["sex"])
    var sex = 0

    //    出生日期时间戳
    @SerializedName(value = "Birthday", alternate = ["birthday"])
    var birthday: Long = 0

    @SerializedName(value = "Status", alternate = ["status"])
    var status = 0

    @SerializedName(value = "Nation", alternate = ["nation"])
    var nation: String? = null

    @SerializedName(value = "District", alternate = ["district"])
    var district: String? = null

    @SerializedName(value = "City", alternate = ["city"])
    var city: String? = null

    @SerializedName(value = "Province", alternate = ["province"])
    var province: String? = null

    @SerializedName(value = "Signature", alternate = ["signature"])
    var signature: String? = null

    /*最近登录时间*/
    var lastLoginTime: String? = null

    //是否可以被全局搜索
    var isAddFriendByAccount = false//false-禁止搜索 ture-允许

    @SerializedName(value = "SecurityPasswordStatus", alternate = ["securityPasswordStatus"])
    var securityPasswordStatus = 0

    //    用户昵称
    @SerializedName(value = "NickName", alternate = ["nickName"])
    var nickName: String? = null

    //    用户头像url
    @SerializedName(value = "Avatar", alternate = ["avatar"])
    var avatar: String? = null

    //用于开启高斯模糊功能
    @SerializedName(value = "EnableBlur", alternate = ["enableBlur"])
    var enableBlur = false

    @SerializedName(value = "Account", alternate = ["account"])
    var account: String? = null

    var userCertified = 0//用户是否认证 0：没认证 1：认证
    @SerializedName(value = "RegTime", alternate = ["regTime"])
    var regTime: Long = 0

    @SerializedName(value = "EnterpriseId", alternate = ["enterpriseId"])
    var enterpriseId: Long = 0

    constructor(parcel: Parcel) : this() {
        readParcel(parcel)
    }

    /**
     * Reads fields in exactly the order writeParcel writes them; adding, removing or reordering a
     * field on one side only shifts every later read. Booleans come back true for any nonzero
     * byte.
     */
    fun readParcel(parcel: Parcel) {
        parentId = parcel.readLong()
        hgNumber = parcel.readString()
        changeHgNumber = parcel.readByte() != 0.toByte()
        id = parcel.readLong()
        // Throws if the parcel holds null at this slot; writeParcel never puts null here because
        // key is non-null.
        key = parcel.readString()!!
        sex = parcel.readInt()
        birthday = parcel.readLong()
        status = parcel.readInt()
        nation = parcel.readString()
        district = parcel.readString()
        city = parcel.readString()
        province = parcel.readString()
        signature = parcel.readString()
        lastLoginTime = parcel.readString()
        isAddFriendByAccount = parcel.readByte() != 0.toByte()
        securityPasswordStatus = parcel.readInt()
        nickName = parcel.readString()
        avatar = parcel.readString()
        enableBlur = parcel.readByte() != 0.toByte()
        account = parcel.readString()
        userCertified = parcel.readInt()
        regTime = parcel.readLong()
        enterpriseId = parcel.readLong()

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
    }

    /**
     * Booleans are stored as one byte, 1 or 0, matching the != 0 test in readParcel; flags is not
     * consulted.
     */
    fun writeParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(parentId)
        parcel.writeString(hgNumber)
        parcel.writeByte(if (changeHgNumber) 1 else 0)
        parcel.writeLong(id)
        parcel.writeString(key)
        parcel.writeInt(sex)
        parcel.writeLong(birthday)
        parcel.writeInt(status)
        parcel.writeString(nation)
        parcel.writeString(district)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeString(signature)
        parcel.writeString(lastLoginTime)
        parcel.writeByte(if (isAddFriendByAccount) 1 else 0)
        parcel.writeInt(securityPasswordStatus)
        parcel.writeString(nickName)
        parcel.writeString(avatar)
        parcel.writeByte(if (enableBlur) 1 else 0)
        parcel.writeString(account)
        parcel.writeInt(userCertified)
        parcel.writeLong(regTime)
        parcel.writeLong(enterpriseId)
    }

    /**
     * No file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR bit is set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Resets all 23 fields in place instead of creating a new object, so every holder of this
     * instance sees the cleared state; the log line fires on each call.
     */
    fun clean() {
        KLog.e("sgl", "clean=========");
        key = "0"
        sex = 0
        nation = null
        hgNumber = null
        changeHgNumber = false
        regTime = 0
        id = 0
        signature = null
        birthday = 0
        city = null
        parentId = 0
        enterpriseId = 0
        avatar = null
        district = null
        lastLoginTime = null
        isAddFriendByAccount = false
        securityPasswordStatus = 0
        nickName = null
        enableBlur = false
        province = null
        account = null
        userCertified = 0
        status = 0
    }

    /**
     * Prints every field, including key, in declaration order.
     */
    override fun toString(): String {
        return "GetUserInfo(parentId=$parentId, hgNumber=$hgNumber, changeHgNumber=$changeHgNumber, id=$id, key='$key', sex=$sex, birthday=$birthday, status=$status, nation=$nation, district=$district, city=$city, province=$province, signature=$signature, lastLoginTime=$lastLoginTime, isAddFriendByAccount=$isAddFriendByAccount, securityPasswordStatus=$securityPasswordStatus, nickName=$nickName, avatar=$avatar, enableBlur=$enableBlur, account=$account, userCertified=$userCertified, regTime=$regTime, enterpriseId=$enterpriseId)"
    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * rebuild a GetUserInfo from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GetUserInfo> {
        override fun createFromParcel(parcel: Parcel): GetUserInfo {
            return GetUserInfo(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<GetUserInfo?> {
            return arrayOfNulls(size)
        }
    }


}
