/*
 * Serializes a LocationListModel to JSON and back with Gson, passing null through; each call
 * builds a fresh Gson instance.
 */
package com.syralor.nearme.dataprovider

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LocationListModelConverter {
    fun fromJson(json: String?): LocationListModel? {
        return json?.let {
            // The TypeToken carries the target type into Gson's fromJson.
            val type = object : TypeToken<LocationListModel>() {}.type
            Gson().fromJson(it, type)
        }
    }

    fun toJson(displayType: LocationListModel?): String? {
        return displayType?.let { Gson().toJson(it) }
    }
}
