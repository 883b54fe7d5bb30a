/*
 * Describes a location: a contact name and mobile, coordinates, and administrative address parts.
 * Gson reads it from JSON, and it can be passed as a Parcelable. Several string getters turn null
 * or empty into "", and fullArea and fullAddress are computed from those parts on every read
 * instead of returning their stored values. parcelRead and writeParcel are public and paired, so a
 * subclass can embed this state in its own parcel as long as it keeps the same field order.
 */
package com.pelnono.user.model.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class LocationBean() : Parcelable {
    @Expose
    @SerializedName(alternate = ["name"], value = "Name")
    var name: String? = null

    @Expose
    @SerializedName(alternate = ["mobile"], value = "Mobile")
    var mobile: String? = null

    @Expose
    @SerializedName(alternate = ["latitude"], value = "Latitude")
    var latitude = 0.0

    @Expose
    @SerializedName(alternate = ["longitude"], value = "Longitude")
    var longitude = 0.0

    /**
     * The getter turns a null or empty stored value into "", so callers and the concatenations in
     * fullArea never see null.
     */
    @Expose
    @SerializedName(alternate = ["country"], value = "Country")
    var country: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName(alternate = ["province"], value = "Province")
    var province: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName(alternate = ["city"], value = "City")
    var city: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName(alternate = ["district"], value = "District")
    var district: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName(alternate = ["street"], value = "Street")
    var street: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    @Expose
    @SerializedName(alternate = ["address"], value = "Address")
    var address: String? = null

    @Expose
    @SerializedName(alternate = ["point"], value = "Point")
    var point: String? = null

    @Expose
    @SerializedName(alternate = ["imgFileName"], value = "ImgFileName")
    var imgFileName: String? = null

    @Expose
    @SerializedName(alternate = ["detail"], value = "Detail")
    var detail: String? = null
        get() = if (TextUtils.isEmpty(field)) "" else field

    /**
     * The getter ignores the stored field and builds the area from province, city, district and
     * street, collapsing repeats. With province "A", city "A", district "B" and street "C" it
     * gives "ABC". With province, city and district all "A" and street "S" it gives "AS". When
     * province and city differ it joins all four parts. An empty province skips the collapsing
     * branch. Country is never included.
     */
    @Expose
    @SerializedName(alternate = ["fullArea"], value = "FullArea")
    var fullArea: String? = null
        get() = if (!province.isNullOrEmpty() && province == city) {
            if (province == district) {
                district + street
            } else {
                province + district + street
            }
        } else {
            province + city + district + street
        }

    /**
     * Always computed as fullArea plus detail with no separator; with fullArea "ABC" and detail
     * "D5" it returns "ABCD5".
     */
    @Expose
    @SerializedName(alternate = ["fullAddress"], value = "FullAddress")
    var fullAddress: String? = null
        get() = fullArea + detail


    constructor(parcel: Parcel) : this() {
        parcelRead(parcel)
    }

    /**
     * Reads fields in the order writeParcel writes them. The last two reads only fill backing
     * fields that the fullAddress and fullArea getters never return, but they must still be
     * consumed to keep the parcel position aligned.
     */
    fun parcelRead(parcel: Parcel){
        name = parcel.readString()
        mobile = parcel.readString()
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        country = parcel.readString()
        province = parcel.readString()
        city = parcel.readString()
        district = parcel.readString()
        street = parcel.readString()
        address = parcel.readString()
        point = parcel.readString()
        imgFileName = parcel.readString()
        detail = parcel.readString()
        fullAddress = parcel.readString()
        fullArea = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeParcel(parcel, flags)
    }

    /**
     * The strings are written through their getters. As a result, the parcel carries the computed
     * fullAddress and fullArea, and null country, province, city, district, street and detail go
     * out as "".
     */
    fun writeParcel(parcel: Parcel, flags: Int){
        parcel.writeString(name)
        parcel.writeString(mobile)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(street)
        parcel.writeString(address)
        parcel.writeString(point)
        parcel.writeString(imgFileName)
        parcel.writeString(detail)
        parcel.writeString(fullAddress)
        parcel.writeString(fullArea)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Unparceling through this CREATOR always builds a plain LocationBean, even when a subclass
     * was written.
     */
    companion object CREATOR : Parcelable.Creator<LocationBean> {
        override fun createFromParcel(parcel: Parcel): LocationBean {
            return LocationBean(parcel)
        }

        override fun newArray(size: Int): Array<LocationBean?> {
            return arrayOfNulls(size)
        }
    }
}
