/*
 * Reads the pickUp and dropOff ISO local date-time strings from a JSON object into a
 * SelectedDateTimeModel, letting every failure propagate.
 */
package com.syralor.nearme.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SelectedDateTimeModelDeserializer : JsonDeserializer<SelectedDateTimeModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SelectedDateTimeModel {
        // Null input becomes JsonParseException, while a missing key or a malformed timestamp
        // throws from Gson or the parser.
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Invalid JSON")
        val pickUpString = jsonObject.get("pickUp").asString
        val dropOffString = jsonObject.get("dropOff").asString

        // ISO_LOCAL_DATE_TIME needs a date and a time joined by 'T'. Seconds and fractions are
        // optional, but a bare date fails to parse.
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
        val pickUp = LocalDateTime.parse(pickUpString, formatter)
        val dropOff = LocalDateTime.parse(dropOffString, formatter)

        return SelectedDateTimeModel(pickUp, dropOff)
    }
}
