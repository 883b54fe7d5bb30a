package com.pelnono.hugou.ndk.`object`

import com.google.gson.reflect.TypeToken
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.getAssetsJson

import java.util.ArrayList

class ObjectUtils {

    companion object {
        val instance: ObjectUtils = Singleton.holder
    }

    private object Singleton {
        val holder = ObjectUtils()
    }

    private var objectLabelList: ArrayList<ObjectLabelModel> = arrayListOf()

    constructor() {
        val json = fromJson(getAssetsJson(App.instance.baseContext, "labelslist.json"), object : TypeToken<ArrayList<ObjectLabelModel>>() {}.type)
        objectLabelList = json as ArrayList<ObjectLabelModel>
    }

    fun getObjectNameById(classifyId: Int): String? {
        objectLabelList.forEach {
            if (it.clsId == classifyId) return it.ch
        }
        return null
    }

}
