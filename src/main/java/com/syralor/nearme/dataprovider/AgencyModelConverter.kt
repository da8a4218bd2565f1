/*
 * Lets Room store an AgencyModel as a JSON string using Gson, with null mapping to null in both
 * directions.
 */
package com.syralor.nearme.dataprovider

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room does not create this class itself; an instance must be registered on the database builder.
 */
@ProvidedTypeConverter
class AgencyModelConverter {
    @TypeConverter
    fun fromJson(json: String?): AgencyModel? {
        return if (json == null) {
            null
        } else {
            // The anonymous TypeToken supplies the reflected AgencyModel type that Gson parses
            // into.
            val type = object : TypeToken<AgencyModel>() {}.type
            Gson().fromJson(json, type)
        }
    }

    @TypeConverter
    fun toJson(displayType: AgencyModel?): String? {
        return if (displayType == null) {
            null
        } else {
            Gson().toJson(displayType)
        }
    }
}
