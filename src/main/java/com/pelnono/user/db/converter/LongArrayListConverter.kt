/*
 * Stores an ArrayList<Long> as Gson JSON text and reads it back, yielding an empty list when the
 * stored text is null.
 */
package com.pelnono.user.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LongArrayListConverter {
    @TypeConverter
    fun revert(str: String?): ArrayList<Long> {
        val type = object  :TypeToken<ArrayList<Long>>(){}.type
        return Gson().fromJson<ArrayList<Long>>(str,type) ?: ArrayList()
    }

    @TypeConverter
    fun converter(str: ArrayList<Long>?):String{
        return Gson().toJson(str)
    }
}
