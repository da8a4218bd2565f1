/*
 * Converts DestiImageModel to and from JSON with Gson; null input gives null output either way.
 */
package com.syralor.nearme.dataprovider

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DestiImageModelConverter {
    fun fromJson(json: String?): DestiImageModel? {
        return json?.let {
            val type = object : TypeToken<DestiImageModel>() {}.type
            // Gson maps the JSON keys image_jpeg and image_webp onto matching fields.
            Gson().fromJson(it, type)
        }
    }

    fun toJson(displayType: DestiImageModel?): String? {
        return displayType?.let {
            Gson().toJson(displayType)
        }
    }
}
