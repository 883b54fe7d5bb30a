/*
 * Turns an ImUser column into JSON text and back for Room.
 */
package com.pelnono.goudrive.db.converter

import androidx.room.TypeConverter

import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.goudrive.model.roaming.ImUser

class ImUserConverter {

    @TypeConverter
    fun revert(str: String?): ImUser? {
        // A null column becomes "", which Gson parses to null, so a null user written as "" reads
        // back as null.
        return App.instance.gson.fromJson(str ?: "", ImUser::class.java)
    }

    @TypeConverter
    fun converter(imUser: ImUser?): String {
        return imUser?.let { imUser.toJson() } ?: ""
    }
}
