/*
 * Builds the view-model map from the app's singleton component and a new view-model component. For
 * each listed class name, it loads the class and checks that the provider stored under it creates
 * an instance of exactly that class. A name missing from the map fails on the !! with a
 * NullPointerException, not on the assertion.
 */
package app.di

import com.syralor.nearme.app.MyApp
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    @Test
    fun eachKeyGivesTheViewModelOfThatClass() {
        // Reading the property runs TestBackend's initialization before any view model is created.
        TestBackend.server
        val singleton = (RuntimeEnvironment.getApplication() as MyApp).generatedComponent() as SingletonComponent
        val viewModels = ProviderRegistry(singleton, ViewModelComponent(singleton)).hiltViewModelMap
        // Two classes named SearchViewModel, in different packages, are both listed; the keys are
        // Class objects, so equal simple names do not collide.
        for (name in listOf(
            "calendar.CalendarViewModel",
            "app.map.CarDetailViewModel",
            "app.location.LocationViewModel",
            "app.search.SearchViewModel",
            "app.currency.CurrencyViewModel",
            "app.ads.AdsViewModel",
            "app.account.MyBookingViewModel",
            "app.filter.FilterViewModel",
            "flightloc.SearchQueryModel",
            "app.flightsearch.FlightViewModel",
            "guestselector.GuestSelectorViewModel",
            "hotelsearch.SearchViewModel",
            "destination.search.HotelViewModel",
            "app.login.PickerViewModel",
            "app.startup.AppStartViewModel",
            "app.travellers.TravellerViewModel",
            "app.account.SettingsViewModel",
            "app.region.RegionViewModel",
            "app.search2.SearchViewModel"
        )) {
            val type = Class.forName(name)
            // javaClass is compared for equality, so a provider returning a subclass of the key
            // type would fail.
            assertEquals(type, viewModels[type]!!.get().javaClass)
        }
    }
}
