/*
 * Country entry for a picker. The picker reads its text through getPickerViewText, which returns
 * the name, and cityList holds its nested StateModel entries.
 */
package com.pelnono.user.model.entity

class CountryModel : IPickerViewData {

    /**
     * Returns null when no name was set.
     */
    override fun getPickerViewText(): String? {
        return name
    }

    var code: String? = null
    private var name: String? = null
    var cityList: List<StateModel>? = null

    constructor() {}

    constructor(name: String?, code: String?, cityList: List<StateModel>?) {
        this.name = name
        this.code = code
        this.cityList = cityList
    }

    fun setName(name: String?) {
        this.name = name
    }

    override fun toString(): String {
        return "CountryModel [name=" + name + ", cityList=" + cityList + "]"
    }
}
