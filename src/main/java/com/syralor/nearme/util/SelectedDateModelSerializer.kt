/*
 * Writes a SelectedDateModel as a JSON object whose start and end are ISO yyyy-MM-dd strings, the
 * shape that SelectedDateModelDeserializer reads.
 */
package com.syralor.nearme.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.syralor.nearme.dataprovider.SelectedDateModel
import java.lang.reflect.Type
import java.time.format.DateTimeFormatter

class SelectedDateModelSerializer : JsonSerializer<SelectedDateModel> {
    override fun serialize(
        src: SelectedDateModel?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()

        // A null model gives an empty object. A null date reaches addProperty as null, which
        // Gson's JsonObject stores as a JSON null.
        src?.let { selectedDateModel ->
            val formatter = DateTimeFormatter.ISO_LOCAL_DATE
            jsonObject.addProperty("start", selectedDateModel.start?.format(formatter))
            jsonObject.addProperty("end", selectedDateModel.end?.format(formatter))
        }

        return jsonObject
    }
}
