/*
 * Holds one business or employment entry of a user, read by Gson from JSON whose keys may be
 * capitalized or camelCase, and passed between Android components as a Parcelable. The parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them. CREATOR
 * connects the two when the system rebuilds the object from a parcel.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AddUserBusiness() : Parcelable {

    /**
     * Gson writes the key "StartTime" and accepts either "StartTime" or "startTime" when reading;
     * every field below follows the same pattern.
     */
    @SerializedName(value = "StartTime", alternate = ["startTime"])
    var startTime: Long = 0
    @SerializedName(value = "EndTime", alternate = ["endTime"])
    var endTime: Long = 0
    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0
    @SerializedName(value = "IndustryId", alternate = ["industryId"])
    var industryId: Long = 0         //行业Id
    @SerializedName(value = "WorkNumber", alternate = ["workNumber"])
    var workNumber: String? = null
    @SerializedName(value = "WorkStatus", alternate = ["workStatus"])
    var workStatus: Int = 0
    @SerializedName(value = "Name", alternate = ["name"])
    var name: String? = null        //企业名称
    @SerializedName(value = "UserId", alternate = ["userId"])
    var userId: Long = 0
    @SerializedName(value = "UserBusinessExperiences", alternate = ["userBusinessExperiences"])
    var userBusinessExperiences: ArrayList<UserBusinessExperience> = ArrayList()
    @SerializedName(value = "Config", alternate = ["config"])
    var config: VisitCardConfig = VisitCardConfig()
    @SerializedName(value = "Position", alternate = ["position"])
    var position: String? = null

    /**
     * Must read in the order writeToParcel writes: four longs (start, end, id, industry), then
     * work number, status, name, the experience list, user id, config and position. Swapping any
     * two reads shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        startTime = parcel.readLong()
        endTime = parcel.readLong()
        id = parcel.readLong()
        industryId = parcel.readLong()
        workNumber = parcel.readString()
        workStatus = parcel.readInt()
        name = parcel.readString()
        val list = parcel.readArrayList(UserAddresss::class.java.classLoader)
        // A null list leaves the empty default in place.
        if (list != null) {
            userBusinessExperiences = list as ArrayList<UserBusinessExperience>
        }
        userId = parcel.readLong()
        // The non-null assertion throws if the parcel holds a null config; writeToParcel writes
        // the non-null property, so a parcel from this class carries one.
        config = parcel.readParcelable(VisitCardConfig::class.java.classLoader)!!
        position = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(id)
        parcel.writeLong(industryId)
        parcel.writeString(workNumber)
        parcel.writeInt(workStatus)
        parcel.writeString(name)
        parcel.writeList(userBusinessExperiences as MutableList<Any?>?)
        parcel.writeLong(userId)
        parcel.writeParcelable(config, flags)
        parcel.writeString(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddUserBusiness> {
        override fun createFromParcel(parcel: Parcel): AddUserBusiness {
            return AddUserBusiness(parcel)
        }

        override fun newArray(size: Int): Array<AddUserBusiness?> {
            return arrayOfNulls(size)
        }
    }
}
