/*
 * Turns an ImRemarkModel column into JSON text and back for Room.
 */
package com.pelnono.goudrive.db.converter

import android.text.TextUtils

import androidx.room.TypeConverter

import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.toJson
import com.pelnono.goudrive.model.roaming.ImRemarkModel

class ImRemarkConverter {

    @TypeConverter
    fun revert(str: String?): ImRemarkModel? {
        // Both null and "" become null without parsing, which matches the "" that converter writes
        // for a null model.
        if (TextUtils.isEmpty(str)) {
            return null
        }
        return str!!.fromJson(ImRemarkModel::class.java) as ImRemarkModel
    }

    @TypeConverter
    fun converter(str: ImRemarkModel?): String {
        return str?.let { str.toJson() } ?: ""
    }
}
