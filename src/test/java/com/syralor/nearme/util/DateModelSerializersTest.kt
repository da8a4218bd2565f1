/*
 * Checks that the date-model adapters turn SelectedDateModel and SelectedDateTimeModel into JSON
 * and back, and that the FlightModel deserializer reads a flight whose end date is null. The first
 * test puts a real SharedPreferences store, provided by Robolectric, between writing and reading.
 * The second reads a literal JSON string with a Gson of its own that knows only the flight
 * adapter.
 */
package com.syralor.nearme.util

import android.content.Context
import com.google.gson.GsonBuilder
import com.syralor.nearme.dataprovider.FlightModel
import com.syralor.nearme.dataprovider.SelectedDateModel
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class DateModelSerializersTest {
    /**
     * Each model type gets its serializer and its deserializer registered separately, so this one
     * Gson instance handles both directions the first test uses.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(SelectedDateModel::class.java, SelectedDateModelSerializer())
        .registerTypeAdapter(SelectedDateModel::class.java, SelectedDateModelDeserializer())
        .registerTypeAdapter(SelectedDateTimeModel::class.java, SelectedDateTimeModelSerializer())
        .registerTypeAdapter(SelectedDateTimeModel::class.java, SelectedDateTimeModelDeserializer())
        .create()

    @Test
    fun storedDatesReadBackFromPreferences() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE)
        val hotel = SelectedDateModel(LocalDate.of(2027, 3, 1), LocalDate.of(2027, 3, 4))
        val car = SelectedDateTimeModel(LocalDateTime.of(2027, 3, 1, 10, 30), LocalDateTime.of(2027, 3, 2, 9, 0))
        // apply writes to disk later but updates the in-memory values at once, so the reads below
        // see both strings without waiting.
        prefs.edit().putString("hotel_date_model", gson.toJson(hotel))
            .putString("car_date_model", gson.toJson(car)).apply()

        // Dates are expected as ISO yyyy-MM-dd strings under start and end, in that order. The
        // round trips below compare with equals, so they also rely on the models' own equality.
        assertEquals("""{"start":"2027-03-01","end":"2027-03-04"}""", prefs.getString("hotel_date_model", null))
        assertEquals(hotel, gson.fromJson(prefs.getString("hotel_date_model", null), SelectedDateModel::class.java))
        assertEquals(car, gson.fromJson(prefs.getString("car_date_model", null), SelectedDateTimeModel::class.java))
    }

    @Test
    fun aStoredFlightWithANullReturnDateKeepsItsAirportsAndStart() {
        val flight = GsonBuilder().registerTypeAdapter(FlightModel::class.java, FlightModelDeserializer()).create()
            .fromJson("""{"departure":{"apicode":"LHR"},"start":"2027-03-01","end":null}""", FlightModel::class.java)
        assertEquals("LHR", flight.departure!!.apicode)
        assertEquals(SelectedDateModel(LocalDate.of(2027, 3, 1), null), flight.date)
    }
}
