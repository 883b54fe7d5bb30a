/*
 * Holds a message's extra data: file and upload details, a shared user card, location, invite,
 * at-list and timestamps, in one flat object. The same fields move three ways: Gson sees only the
 * @Expose fields when it is set to skip unexposed fields, Java serialization takes every field,
 * and the Parcel pair carries every field in one fixed order. The Parcel constructor must read
 * exactly what writeToParcel writes, in the same order and with the same types. The CREATOR
 * companion is what Android calls to rebuild an instance from a Parcel.
 */
package com.pelnono.goudrive.model.roaming

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

import com.google.gson.annotations.Expose

/**
 * The no-arg primary constructor leaves every field at its default. The Parcel constructor runs it
 * first and then overwrites each field.
 */
class ImRemarkModel() : Parcelable, Serializable {

    /**
     * 文件名
     */
    @Expose
    var fileName: String? = null

    /**
     * 文件路径
     */
    @Expose
    var fileUrl: String? = null

    /**
     * 文件原路径
     */
    @Expose
    var fileOldUrl: String? = null

    /**
     * 文件大小
     */
    @Expose
    var fileSize: Long? = null

    /**
     * 文件mime类型
     */
    @Expose
    var fileMime: String? = null

    /**
     * 时长
     */
    @Expose
    var duration: Long = 0

    /**
     * 是否原图
     */
    @Expose
    var isSelectOriginalPhoto = false

    //名片风格消息
    /**
     * 名片用户ID
     */
    @Expose
    var cardUserId: Long = 0

    /**
     * 名片昵称
     */
    @Expose
    var cardNickName: String? = null

    /**
     * 名片头像
     */
    @Expose
    var cardAvatar: String? = null

    /**
     * 名片推荐人ID
     */
    @Expose
    var cardReferrerUserId: Long = 0

    /**
     * 名片推荐人昵称
     */
    @Expose
    var cardReferrerNickName: String? = null

    /**
     * 名片推荐人头像
     */
    @Expose
    var cardReferrerAvatar: String? = null

    /**
     * 是否已失效
     */
    @Expose
    var isInvalidCard = false

    /**
     * This field is parcelled as a nullable string between the isInvalidCard byte and the isAtAll
     * byte. Moving it means editing both Parcel methods in step.
     */
    @Expose
    var realMessage: String? = null

    /**
     * 是否@All
     */
    @Expose
    var isAtAll = false

    /**
     * 文件id
     */
    @Expose
    var fileId: String? = null

    /**
     * 文件类型
     */
    @Expose
    var fileType = 0

    /**
     * 文件类型名称
     */
    @Expose
    var fileTypeName: String? = null

    /**
     * 动态编号
     */
    @Expose
    var dynamicNo: String? = null

    /**
     * 发送时间
     */
    @Expose
    var sendTime: Long = System.currentTimeMillis()

    /**
     * 接收时间
     */
    @Expose
    var reciveTime: Long = System.currentTimeMillis()

    /**
     * 是否离线
     */
    @Expose
    var offline = 0

    /**
     * 经度
     */
    @Expose
    var longitude = 0.0

    /**
     * 纬度
     */
    @Expose
    var latitude = 0.0

    /**
     * 定位名称
     */
    @Expose
    var locationName: String? = null

    /**
     * 邀请码
     */
    @Expose
    var inviteCode: String? = null

    /**
     * 地址
     */
    @Expose
    var address: String? = null

    /**
     * 受邀请人名称
     */
    @Expose
    var delegateName: String? = null

    /**
     * 受邀人id
     */
    @Expose
    var delegateId: Long = 0

    /**
     * 文本中@列表用户id
     */
    @Expose
    var atUserIds: String? = ""

    /**
     * MD5
     */
    var md5: String? = null

    /**
     * 已上传文件大小
     */
    var uploadLength: Long = 0

    /**
     * 失败次数
     */
    var failedCount = 0

    /**
     * 上传状态
     */
    var uploadState = 0

    /**
     * Reads must mirror writeToParcel slot by slot. If one type or position differs, every later
     * field reads the wrong bytes; for example, a readInt where a Long was written misaligns
     * everything after it.
     */
    constructor(parcel: Parcel) : this() {
        fileName = parcel.readString()
        fileUrl = parcel.readString()
        fileOldUrl = parcel.readString()
        // fileSize is nullable, so it goes through the tagged writeValue/readValue pair instead of
        // readLong. A null written comes back as null, and 2048L comes back as 2048L. The as? cast
        // yields null rather than throwing if the slot holds some other type.
        fileSize = parcel.readValue(Long::class.java.classLoader) as? Long
        fileMime = parcel.readString()
        duration = parcel.readLong()
        // Booleans travel as one byte. Any nonzero byte reads as true, so the 1 written for true
        // restores true and 0 restores false.
        isSelectOriginalPhoto = parcel.readByte() != 0.toByte()
        cardUserId = parcel.readLong()
        cardNickName = parcel.readString()
        cardAvatar = parcel.readString()
        cardReferrerUserId = parcel.readLong()
        cardReferrerNickName = parcel.readString()
        cardReferrerAvatar = parcel.readString()
        isInvalidCard = parcel.readByte() != 0.toByte()
        realMessage = parcel.readString()
        isAtAll = parcel.readByte() != 0.toByte()
        fileId = parcel.readString()
        fileType = parcel.readInt()
        fileTypeName = parcel.readString()
        dynamicNo = parcel.readString()
        // These reads replace the construction-time System.currentTimeMillis() defaults. A rebuilt
        // object therefore keeps the sender's times, not the time it was unparcelled.
        sendTime = parcel.readLong()
        reciveTime = parcel.readLong()
        offline = parcel.readInt()
        longitude = parcel.readDouble()
        latitude = parcel.readDouble()
        locationName = parcel.readString()
        inviteCode = parcel.readString()
        address = parcel.readString()
        delegateName = parcel.readString()
        delegateId = parcel.readLong()
        // atUserIds defaults to "", but readString returns null if null was written, so after a
        // round trip it can be null.
        atUserIds = parcel.readString()
        // md5 and the three upload fields carry no @Expose. They survive Parcel passing but are
        // dropped by Gson when it only takes exposed fields.
        md5 = parcel.readString()
        uploadLength = parcel.readLong()
        failedCount = parcel.readInt()
        uploadState = parcel.readInt()
    }

    /**
     * The write order here is the read order in the Parcel constructor. Add a field to both at the
     * same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(fileUrl)
        parcel.writeString(fileOldUrl)
        // writeValue writes a type tag before the value, so a null fileSize can be written and is
        // restored as null by readValue.
        parcel.writeValue(fileSize)
        parcel.writeString(fileMime)
        parcel.writeLong(duration)
        // true is written as 1 and false as 0, matching the != 0 test on read.
        parcel.writeByte(if (isSelectOriginalPhoto) 1 else 0)
        parcel.writeLong(cardUserId)
        parcel.writeString(cardNickName)
        parcel.writeString(cardAvatar)
        parcel.writeLong(cardReferrerUserId)
        parcel.writeString(cardReferrerNickName)
        parcel.writeString(cardReferrerAvatar)
        parcel.writeByte(if (isInvalidCard) 1 else 0)
        parcel.writeString(realMessage)
        parcel.writeByte(if (isAtAll) 1 else 0)
        parcel.writeString(fileId)
        parcel.writeInt(fileType)
        parcel.writeString(fileTypeName)
        parcel.writeString(dynamicNo)
        parcel.writeLong(sendTime)
        parcel.writeLong(reciveTime)
        parcel.writeInt(offline)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(locationName)
        parcel.writeString(inviteCode)
        parcel.writeString(address)
        parcel.writeString(delegateName)
        parcel.writeLong(delegateId)
        parcel.writeString(atUserIds)
        parcel.writeString(md5)
        parcel.writeLong(uploadLength)
        parcel.writeInt(failedCount)
        parcel.writeInt(uploadState)
    }

    /**
     * 0 reports that the written content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Prints every field in declaration order, including the unexposed upload fields.
     */
    override fun toString(): String {
        return "ImRemarkModel(fileName=$fileName, fileUrl=$fileUrl, fileOldUrl=$fileOldUrl, fileSize=$fileSize, fileMime=$fileMime, duration=$duration, isSelectOriginalPhoto=$isSelectOriginalPhoto, cardUserId=$cardUserId, cardNickName=$cardNickName, cardAvatar=$cardAvatar, cardReferrerUserId=$cardReferrerUserId, cardReferrerNickName=$cardReferrerNickName, cardReferrerAvatar=$cardReferrerAvatar, isInvalidCard=$isInvalidCard, realMessage=$realMessage, isAtAll=$isAtAll, fileId=$fileId, fileType=$fileType, fileTypeName=$fileTypeName, dynamicNo=$dynamicNo, sendTime=$sendTime, reciveTime=$reciveTime, offline=$offline, longitude=$longitude, latitude=$latitude, locationName=$locationName, inviteCode=$inviteCode, address=$address, delegateName=$delegateName, delegateId=$delegateId, atUserIds=$atUserIds, md5=$md5, uploadLength=$uploadLength, failedCount=$failedCount, uploadState=$uploadState)"
    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ImRemarkModel> {
        override fun createFromParcel(parcel: Parcel): ImRemarkModel {
            return ImRemarkModel(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill when reading
         * arrays.
         */
        override fun newArray(size: Int): Array<ImRemarkModel?> {
            return arrayOfNulls(size)
        }
    }


}
