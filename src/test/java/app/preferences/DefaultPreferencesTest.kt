/*
 * Checks what DefaultPreferences stores and returns: the region, the pick-up and drop-off
 * locations, the flight defaults, and car and hotel dates. The tests also cover the defaults
 * returned when nothing is stored, and the replacement values used when stored dates are out of
 * range.
 */
package app.preferences

import com.syralor.nearme.app.MyApp
import com.syralor.nearme.dataprovider.RegionModel
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import com.syralor.nearme.util.DateTimeUtils
import location.ui.DefaultLocations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class DefaultPreferencesTest {
    private val preferences = (RuntimeEnvironment.getApplication() as MyApp).preferences as DefaultPreferences

    @Test
    fun regionAndLocationsAreStoredAndReadBack() {
        // With nothing stored and no region, there is no pick-up fallback.
        assertNull(preferences.pickUpLocation)
        preferences.setRegion(RegionModel("United States", "us", "us", "https://www.example.com/", "USD", listOf("en")))
        assertEquals("USD", preferences.region?.currencyCode)
        // The US region falls back to New York until a pick-up is stored.
        assertEquals(DefaultLocations.defaultLocation, preferences.pickUpLocation)
        val london = DefaultLocations.defaultLocation.copy(id = "28501", name = "London")
        preferences.setPickUpLocation(london)
        // Storing null clears the drop-off.
        preferences.setDropOffLocation(null)
        assertEquals(london, preferences.pickUpLocation)
        assertNull(preferences.dropOffLocation)
        // With nothing stored, a US user starts with New York to London.
        assertEquals(app.locations.DefaultLocations.nycAirport, preferences.flightData.departure)
    }

    @Test
    fun storedDatesAreKeptOnlyWhileTheyAreValid() {
        val pickUp = DateTimeUtils.allowedMinimumPickUpDateTime.plusDays(3)
        val dates = SelectedDateTimeModel(pickUp, pickUp.plusDays(2))
        preferences.setCarDateModel(dates)
        assertEquals(dates, preferences.carDateModel)
        preferences.setCarDateModel(SelectedDateTimeModel(pickUp.minusDays(10), pickUp))
        // This pick-up, 10 days before one at minimum plus 3, falls before the allowed minimum, so
        // a model starting at minimum plus 7 days is returned. Nanoseconds are dropped on both
        // sides before comparing.
        assertEquals(DateTimeUtils.allowedMinimumPickUpDateTime.plusDays(7).withNano(0), preferences.carDateModel.pickUp.withNano(0))

        // Hotel dates that start in the past move to tomorrow and the day after.
        preferences.prefs.edit().putString("hotel_date_model", """{"start":"2020-01-01","end":"2020-01-03"}""").commit()
        val tomorrow = LocalDate.now().plusDays(1)
        assertEquals(tomorrow, preferences.hotelDateModel.start)
        assertEquals(tomorrow.plusDays(1), preferences.hotelDateModel.end)
    }
}
