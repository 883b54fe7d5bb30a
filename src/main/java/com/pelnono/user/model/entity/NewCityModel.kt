/*
 * Pairs a city name with a code for use as a picker item. getPickerViewText shows the name, which
 * is private and can be set only through the constructor or setName.
 */
package com.pelnono.user.model.entity

class NewCityModel : IPickerViewData {
    /**
     * 城市名
     */
    private var name: String? = null

    override fun getPickerViewText(): String? = name

    /**
     * 城市代码
     */
    var code: String? = null

    constructor()
    constructor(name: String?, code: String?) {
        this.name = name
        this.code = code
    }

    fun setName(name: String?) {
        this.name = name
    }

    override fun toString(): String {
        return "City [name=" + name + ", code=" + code + "]"
    }
}
