/*
 * Converts a car model to and from JSON text with Gson, returning null for null input in either
 * direction.
 */
package com.syralor.nearme.dataprovider

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class CarMainModelConverter {

    fun fromJson(json: String?): CarMainModel? {
        if (json == null) {
            return null
        }

        // Gson maps JSON keys to property names as written, such as carclass and featurelabels.
        val type = object : TypeToken<CarMainModel>() {}.type
        return Gson().fromJson(json, type)
    }

    fun toJson(displayType: CarMainModel?): String? {
        if (displayType == null) {
            return null
        }

        return Gson().toJson(displayType)
    }
}
