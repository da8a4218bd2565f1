/*
 * Room type converters that turn a DisplayTypeModel into a JSON string and back, using a new Gson
 * instance on each call; null maps to null in both directions.
 */
package com.syralor.nearme.dataprovider

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DisplayTypeModelConverter {

    @TypeConverter
    fun fromJson(json: String?): DisplayTypeModel? {
        if (json == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<DisplayTypeModel>() {}.type
        // Malformed JSON makes Gson throw instead of returning null.
        return gson.fromJson<DisplayTypeModel>(json, type)
    }
    @TypeConverter
    fun toJson(displayType: DisplayTypeModel?): String? {
        if (displayType == null) {
            return null
        }
        val gson = Gson()
        return gson.toJson(displayType)
    }
}
