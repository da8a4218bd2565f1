/*
 * Serializes a FlightModel with Gson. Departure and arrival go through the serialization context,
 * and the start and end dates become ISO yyyy-MM-dd strings.
 */
@file:JvmName("DateTimeUtilsKt")

package com.syralor.nearme.util

import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.syralor.nearme.dataprovider.FlightModel
import java.time.format.DateTimeFormatter

val flightModelSerializer = JsonSerializer<FlightModel> { src, _, context ->
    JsonObject().apply {
        add("departure", context?.serialize(src?.departure))
        add("arrival", context?.serialize(src?.arrival))
        val dateFormat = DateTimeFormatter.ISO_LOCAL_DATE
        addProperty("start", src?.date?.start?.format(dateFormat))
        addProperty("end", src?.date?.end?.format(dateFormat))
    }
}
