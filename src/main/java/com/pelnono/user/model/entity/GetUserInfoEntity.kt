/*
 * Holds a user's profile data on top of GetUserInfo: contact, education, business, address,
 * career, project, recommendation and skill lists plus a few scalar fields, and lets it move
 * between Android components as a Parcelable. Gson fills the properties from JSON. Parceling
 * handles base-class state first through writeParcel and readParcel, then this class's own fields,
 * so the write sequence and the read sequence must stay in the same order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.pelnono.base.model.GetUserInfo

/*
* 获取用户信息
*/
class GetUserInfoEntity() : GetUserInfo(), Parcelable {
    /**
     * Gson writes the key UserEmails and accepts either UserEmails or userEmails when reading;
     * every annotated property here follows the same pattern. The empty-list default means a
     * missing key leaves the property non-null.
     */
    @SerializedName(alternate = ["userEmails"], value = "UserEmails")
    public var userEmails: ArrayList<PersonCommon> = arrayListOf()

    @SerializedName(alternate = ["userMobiles"], value = "UserMobiles")
    public var userMobiles: ArrayList<PersonCommon> = arrayListOf()

    @SerializedName(alternate = ["userEducations"], value = "UserEducations")
    var userEducations: ArrayList<UserEducationsEntity> = arrayListOf()

    @SerializedName(alternate = ["userBusinesss"], value = "UserBusinesss")
    public var userBusinesss: ArrayList<AddUserBusiness> = arrayListOf()

    @SerializedName(alternate = ["userAddresss"], value = "UserAddresss")
    var userAddresss: ArrayList<UserAddresss> = arrayListOf()

    @SerializedName(alternate = ["userCareerExpectations"], value = "UserCareerExpectations")
    var userCareerExpectations: ArrayList<UserCareerExpectation> = arrayListOf()

    @SerializedName(alternate = ["userProjectExperiences"], value = "UserProjectExperiences")
    var userProjectExperiences: ArrayList<UserProjectExperience> = arrayListOf()

    @SerializedName(alternate = ["recommendeds"], value = "Recommendeds")
    var recommendeds: ArrayList<UserRecommendation> = arrayListOf()

    @SerializedName(alternate = ["userSkillsLabels"], value = "UserSkillsLabels")
    var userSkillsLabels: ArrayList<UserSkillsLabel> = arrayListOf()

    @SerializedName(alternate = ["telephoneCode"], value = "TelephoneCode")
    var telephoneCode: String? = null

    @SerializedName(alternate = ["mobile"], value = "Mobile")
    var mobile: String? = null

    /**
     * Parceled as a single byte, 1 for true and 0 for false.
     */
    @SerializedName(alternate = ["changeBirthday"], value = "ChangeBirthday")
    var changeBirthday: Boolean = false

    @SerializedName(alternate = ["name"], value = "Name")
    var name: String? = null

    @SerializedName(alternate = ["platform"], value = "Platform")
    var platform: String? = null

    /**
     * Rebuilds the object in the exact order writeToParcel produced: base-class state, the nine
     * lists, then telephoneCode, mobile, changeBirthday, name and platform. Each readArrayList
     * result is cast unchecked; if a read returns null, that property keeps its empty-list
     * default.
     */
    constructor(parcel: Parcel) : this() {
        readParcel(parcel)
        // The element class's loader lets the parcel resolve the element type while it unpacks the
        // list items.
        parcel.readArrayList(PersonCommon::class.java.classLoader)?.let {
            userEmails = it as ArrayList<PersonCommon>
        }
        parcel.readArrayList(PersonCommon::class.java.classLoader)?.let {
            userMobiles = it as ArrayList<PersonCommon>
        }
        parcel.readArrayList(UserEducationsEntity::class.java.classLoader)?.let {
            userEducations = it as ArrayList<UserEducationsEntity>
        }
        parcel.readArrayList(AddUserBusiness::class.java.classLoader)?.let {
            userBusinesss = it as ArrayList<AddUserBusiness>
        }
        parcel.readArrayList(UserAddresss::class.java.classLoader)?.let {
            userAddresss = it as ArrayList<UserAddresss>
        }
        parcel.readArrayList(UserCareerExpectation::class.java.classLoader)?.let {
            userCareerExpectations = it as ArrayList<UserCareerExpectation>
        }
        parcel.readArrayList(UserProjectExperience::class.java.classLoader)?.let {
            userProjectExperiences = it as ArrayList<UserProjectExperience>
        }
        parcel.readArrayList(UserRecommendation::class.java.classLoader)?.let {
            recommendeds = it as ArrayList<UserRecommendation>
        }
        parcel.readArrayList(UserSkillsLabel::class.java.classLoader)?.let {
            userSkillsLabels = it as ArrayList<UserSkillsLabel>
        }
        telephoneCode = parcel.readString()
        mobile = parcel.readString()
        // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        changeBirthday = parcel.readByte() != 0.toByte()
        name = parcel.readString()
        platform = parcel.readString()
    }

    /**
     * Writes base-class state through writeParcel first, then each list through writeList.
     * writeList stores every element with writeValue, so the elements must be of a type Parcel can
     * write, such as the Parcelable PersonCommon.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
        parcel.writeList(userEmails as MutableList<Any?>?)
        parcel.writeList(userMobiles as MutableList<Any?>?)
        parcel.writeList(userEducations as MutableList<Any?>?)
        parcel.writeList(userBusinesss as MutableList<Any?>?)
        parcel.writeList(userAddresss as MutableList<Any?>?)
        parcel.writeList(userCareerExpectations as MutableList<Any?>?)
        parcel.writeList(userProjectExperiences as MutableList<Any?>?)
        parcel.writeList(recommendeds as MutableList<Any?>?)
        parcel.writeList(userSkillsLabels as MutableList<Any?>?)
        parcel.writeString(telephoneCode)
        parcel.writeString(mobile)
        parcel.writeByte(if (changeBirthday) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(platform)
    }

    /**
     * Reports no special content flags for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static factory it needs to unparcel this class. newArray
     * returns an array of the requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<GetUserInfoEntity> {
        override fun createFromParcel(parcel: Parcel): GetUserInfoEntity {
            return GetUserInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<GetUserInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
