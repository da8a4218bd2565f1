/*
 * Builds a FlightModel from a Gson JSON object. The departure and arrival objects go to the Gson
 * context as FlightLocModel, and the start and end strings are parsed as ISO yyyy-MM-dd dates into
 * a SelectedDateModel. A bad date is caught on its own and gives empty dates while keeping both
 * locations. Any other exception is logged and gives a FlightModel with all three parts null.
 */
package com.syralor.nearme.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.syralor.nearme.dataprovider.FlightLocModel
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.dataprovider.SelectedDateModel
import logging.AppLog
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class FlightModelDeserializer : JsonDeserializer<FlightModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FlightModel {
        return try {
            val jsonObject = json?.asJsonObject
            val departure = context?.deserialize<FlightLocModel>(
                jsonObject?.get("departure"),
                FlightLocModel::class.java
            )
            val arrival = context?.deserialize<FlightLocModel>(
                jsonObject?.get("arrival"),
                FlightLocModel::class.java
            )
            // A field is read only when it is a JSON primitive, so a missing key, a JSON null or a
            // nested object gives a null string here and later a null date.
            val startDateStr = jsonObject?.get("start")?.takeIf { it.isJsonPrimitive }?.asString
            val endDateStr = jsonObject?.get("end")?.takeIf { it.isJsonPrimitive }?.asString

            val formatter = DateTimeFormatter.ISO_LOCAL_DATE
            // An empty string counts as missing, but one malformed date drops both dates, since
            // either parse failure lands in the single catch.
            val selectedDay = try {
                val start = startDateStr?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it, formatter) }
                val end = endDateStr?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it, formatter) }
                SelectedDateModel(start, end)
            } catch (e: Exception) {
                AppLog.tag("MFlow")
                AppLog.logError()
                SelectedDateModel(null, null)
            }

            FlightModel(departure,arrival,selectedDay)
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.tag("MFlow")
            AppLog.logError()
            FlightModel(null, null, null)
        }
    }
}
