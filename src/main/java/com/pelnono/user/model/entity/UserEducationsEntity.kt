/*
 * Education record for a user's school, covering review status, join status, email verification
 * and enrollment dates, filled by Gson from PascalCase or camelCase keys and moved between Android
 * components as a Parcelable. writeToParcel writes nineteen values in a fixed order starting with
 * userId and ending with certificationContent, and the Parcel constructor reads them back in that
 * same order, so both lists must change together. The two Boolean fields travel as single bytes
 * because this code writes them with writeByte.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserEducationsEntity() : Parcelable {
    @SerializedName(value = "Config", alternate = ["config"])
    var config: VisitCardConfig? = null


    /**
     * Defaults to an empty list so a response without the key still yields a non-null list.
     */
    @SerializedName(value = "AuxiliaryUserIds", alternate = ["auxiliaryUserIds"])
    var auxiliaryUserIds: ArrayList<Long> = ArrayList()  //辅助名片用户id (使用ids),

    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0  //用户id

    @SerializedName(value = "IsDefault", alternate = ["isDefault"])
    var isDefault: Boolean = false  //是否为默认

    /**
     * Any Int from the JSON is kept as is; nothing in this class limits it to the listed codes,
     * and 0 is also the value when the key is absent.
     */
    @SerializedName(value = "Status", alternate = ["status"])
    var status: Int = 0  //状态 0待审核 1已审核 2已拒绝 3升本待审核 4已升本

    @SerializedName(value = "Reason", alternate = ["reason"])
    var reason: String? = null  //状态为拒绝时的拒绝原因

    @SerializedName(value = "EmailVerify", alternate = ["emailVerify"])
    var emailVerify: Boolean = false  //邮箱验证  join状态为加入后是否邮箱验证通过

    @SerializedName(value = "JoinStatus", alternate = ["joinStatus"])
    var joinStatus: Int = 0  //加入状态  //0待审核 1已通过 2被拒绝

    @SerializedName(value = "SchoolName", alternate = ["schoolName"])
    var schoolName: String? = null  //学校名称

    @SerializedName(value = "SchoolAvatar", alternate = ["schoolAvatar"])
    var schoolAvatar: String? = null  //学校头像

    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @SerializedName(value = "SchoolType", alternate = ["schoolType"])
    var schoolType: Int = 0   //学校类型

    @SerializedName(value = "EducationType", alternate = ["educationType"])
    var educationType: Int = 0  //学历类型 0 主修 1 修读  2 交换生

    @SerializedName(value = "SchoolId", alternate = ["schoolId"])
    var schoolId: Long = 0  //学校id

    @SerializedName(value = "Specialty", alternate = ["specialty"])
    var specialty: String? = null  //专业

    @SerializedName(value = "Faculty", alternate = ["faculty"])
    var faculty: String? = null //学院

    @SerializedName(value = "AttendClass", alternate = ["attendClass"])
    var attendClass: String? = null //班级

    /**
     * Both timestamps stay 0 when the JSON omits them, so an absent value cannot be told apart
     * from the epoch itself.
     */
    @SerializedName(value = "EnrollmentTime", alternate = ["enrollmentTime"])
    var enrollmentTime: Long = 0  //录取时间戳 毫秒

    @SerializedName(value = "GraduateTime", alternate = ["graduateTime"])
    var graduateTime: Long = 0  //毕业时间戳 毫秒

    @SerializedName(value = "Email", alternate = ["email"])
    var email: String? = null //邮箱

    @SerializedName(value = "CertificationContent", alternate = ["certificationContent"])
    var certificationContent: String? = null // 认证提交 内容

    constructor(parcel: Parcel) : this() {
        userId = parcel.readLong()
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isDefault = parcel.readByte() != 0.toByte()
        status = parcel.readInt()
        reason = parcel.readString()
        emailVerify = parcel.readByte() != 0.toByte()
        joinStatus = parcel.readInt()
        schoolName = parcel.readString()
        schoolAvatar = parcel.readString()
        // id sits ninth in the stream, after schoolAvatar, not first; reads and writes must keep
        // it there.
        id = parcel.readLong()
        schoolType = parcel.readInt()
        educationType = parcel.readInt()
        schoolId = parcel.readLong()
        specialty = parcel.readString()
        faculty = parcel.readString()
        attendClass = parcel.readString()
        enrollmentTime = parcel.readLong()
        graduateTime = parcel.readLong()
        email = parcel.readString()
        certificationContent = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        // A Boolean goes in as byte 1 for true and 0 for false, e.g. isDefault = true writes 1,
        // which the constructor turns back into true.
        parcel.writeByte(if (isDefault) 1 else 0)
        parcel.writeInt(status)
        parcel.writeString(reason)
        parcel.writeByte(if (emailVerify) 1 else 0)
        parcel.writeInt(joinStatus)
        parcel.writeString(schoolName)
        parcel.writeString(schoolAvatar)
        parcel.writeLong(id)
        parcel.writeInt(schoolType)
        parcel.writeInt(educationType)
        parcel.writeLong(schoolId)
        parcel.writeString(specialty)
        parcel.writeString(faculty)
        parcel.writeString(attendClass)
        parcel.writeLong(enrollmentTime)
        parcel.writeLong(graduateTime)
        parcel.writeString(email)
        parcel.writeString(certificationContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creator the Android framework looks up to rebuild instances from a Parcel; createFromParcel
     * delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<UserEducationsEntity> {
        override fun createFromParcel(parcel: Parcel): UserEducationsEntity {
            return UserEducationsEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEducationsEntity?> {
            return arrayOfNulls(size)
        }
    }
}
