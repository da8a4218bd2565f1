/*
 * Reads the start and end ISO yyyy-MM-dd strings from a JSON object into a SelectedDateModel, with
 * no fallback on bad input.
 */
package com.syralor.nearme.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.syralor.nearme.dataprovider.SelectedDateModel
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class SelectedDateModelDeserializer : JsonDeserializer<SelectedDateModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SelectedDateModel {
        // Null input is reported as JsonParseException, but a non-object element makes
        // asJsonObject throw a different exception.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Invalid JSON")
        // A missing key or an unparseable date throws straight out of deserialize to Gson, unlike
        // the catch-all handling in FlightModelDeserializer.
        val startString = jsonObject.get("start").asString
        val endString = jsonObject.get("end").asString


        val formatter = DateTimeFormatter.ISO_LOCAL_DATE
        val start = LocalDate.parse(startString, formatter)
        val end = LocalDate.parse(endString, formatter)
        return SelectedDateModel(start, end)
    }
}
