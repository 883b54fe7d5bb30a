package com.pelnono.user.model.entity

class NewCityModel : IPickerViewData {
    /**
     * 城市名
     */
    override var pickerViewText: String? = null
        /**
         * The setter is private; setName is the public way to change the text shown in the picker.
         */
        private set

    /**
     * 城市代码
     */
    var code: String? = null

    constructor()
    constructor(name: String?, code: String?) {
        pickerViewText = name
        this.code = code
    }

    fun setName(name: String?) {
        pickerViewText = name
    }

    override fun toString(): String {
        return "City [name=" + pickerViewText + ", code=" + code + "]"
    }
}
