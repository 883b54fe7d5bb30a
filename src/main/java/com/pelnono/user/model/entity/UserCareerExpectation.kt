/*
 * Job-preference record that Gson builds from JSON and that is sent through a Parcel in the order
 * id, the four text fields, nature, industryIds, then expectedSalary, which differs from
 * declaration order, so the Parcel constructor must mirror writeToParcel exactly.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class UserCareerExpectation() : Parcelable {


    /**
     * Starts as an empty list so a missing JSON key leaves an empty list rather than null.
     */
    @SerializedName(value = "IndustryIds", alternate = ["industryIds"])
    var industryIds: ArrayList<Int> = ArrayList()

    @SerializedName(value = "Id", alternate = ["id"])
    var id: Long = 0

    @SerializedName(value = "Position", alternate = ["position"])
    var position: String? = null

    @SerializedName(value = "District", alternate = ["district"])
    var district: String? = null

    @SerializedName(value = "City", alternate = ["city"])
    var city: String? = null

    @SerializedName(value = "Province", alternate = ["province"])
    var province: String? = null

    @SerializedName(value = "Nature", alternate = ["nature"])
    var nature: Int = 0

    @SerializedName(value = "ExpectedSalary", alternate = ["expectedSalary"])
    var expectedSalary: Int = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        position = parcel.readString()
        district = parcel.readString()
        city = parcel.readString()
        province = parcel.readString()
        nature = parcel.readInt()
        // Int::class.java.classLoader is the loader of the primitive int class, which is null,
        // meaning the boot loader, enough to rebuild boxed Integer values.
        industryIds = parcel.readArrayList(Int::class.java.classLoader) as ArrayList<Int>
        expectedSalary = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(position)
        parcel.writeString(district)
        parcel.writeString(city)
        parcel.writeString(province)
        parcel.writeInt(nature)
        // writeList stores each element with its type tag, so each Int goes in as a boxed Integer
        // and comes back as one.
        parcel.writeList(industryIds as MutableList<Any?>?)
        parcel.writeInt(expectedSalary)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<UserCareerExpectation> {
        override fun createFromParcel(parcel: Parcel): UserCareerExpectation {
            return UserCareerExpectation(parcel)
        }

        override fun newArray(size: Int): Array<UserCareerExpectation?> {
            return arrayOfNulls(size)
        }
    }
}
