/*
 * Holds one classification label, with Gson-exposed class id, Chinese name and English name.
 */
package com.pelnono.hugou.ndk.`object`

import com.google.gson.annotations.Expose

class ObjectLabelModel {

    @Expose
    var clsId = 0//分类id

    @Expose
    var ch: String? = null//中文名

    @Expose
    var en: String? = null//英文名
}
