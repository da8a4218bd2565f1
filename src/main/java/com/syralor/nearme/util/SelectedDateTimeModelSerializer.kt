/*
 * Writes a SelectedDateTimeModel as a JSON object whose pickUp and dropOff are ISO local date-time
 * strings, the form SelectedDateTimeModelDeserializer parses.
 */
package com.syralor.nearme.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import java.lang.reflect.Type
import java.time.format.DateTimeFormatter

class SelectedDateTimeModelSerializer : JsonSerializer<SelectedDateTimeModel> {
    override fun serialize(
        src: SelectedDateTimeModel?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()

        // A null model gives an empty object. Unlike the date-only serializer, pickUp and dropOff
        // are formatted without null-safe calls.
        src?.let { selectedDateTimeModel ->
            val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
            jsonObject.addProperty("pickUp", selectedDateTimeModel.pickUp.format(formatter))
            jsonObject.addProperty("dropOff", selectedDateTimeModel.dropOff.format(formatter))
        }

        return jsonObject
    }
}
