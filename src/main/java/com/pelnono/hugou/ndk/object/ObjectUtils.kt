/*
 * Loads the label list from labelslist.json in the app's assets into one shared instance, which is
 * built in the constructor, and looks up a label's Chinese name by its class id.
 */
package com.pelnono.hugou.ndk.`object`

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getAssetsJson

import java.util.ArrayList

class ObjectUtils {

    companion object {
        @JvmField
        val instance: ObjectUtils = Singleton.holder

        fun getInstance() = instance
    }

    private object Singleton {
        val holder = ObjectUtils()
    }

    private var objectLabelList: ArrayList<ObjectLabelModel> = arrayListOf()

    constructor() {
        val json = getAssetsJson(App.instance.baseContext, "labelslist.json").fromJson(object : TypeToken<ArrayList<ObjectLabelModel>>() {}.type)
        objectLabelList = json as ArrayList<ObjectLabelModel>
    }

    /**
     * A linear scan returns ch of the first entry with a matching clsId. The result is null when
     * no entry matches, or when the matching entry has no ch.
     */
    fun getObjectNameById(classifyId: Int): String? {
        objectLabelList.forEach {
            if (it.clsId == classifyId) return it.ch
        }
        return null
    }

}
