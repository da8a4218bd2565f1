/*
 * Gson serializer for FlightModel that hands every call, with its type and context, to the
 * serializer returned by DateTimeUtilsKt.getFlightModelSerializer().
 */
package com.syralor.nearme.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.syralor.nearme.dataprovider.FlightModel;

import java.lang.reflect.Type;

@SuppressWarnings({"unchecked", "deprecation", "all"})
public final class FlightModelSerializer implements JsonSerializer<FlightModel> {
  @Override
  public JsonElement serialize(FlightModel src, Type typeOfSrc, JsonSerializationContext context) {
    // The delegate is looked up on every call rather than kept in a field.
    return DateTimeUtilsKt.getFlightModelSerializer().serialize(src, typeOfSrc, context);
  }
}
