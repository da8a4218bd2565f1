/*
 * Checks the Repository that the app's Hilt singleton component provides, against
 * TestBackend.server for network calls and the app's Room storage for local data. Network calls
 * return a Flow of NetworkResult; the result helper collects each flow in full, checks that
 * Loading comes first and returns the last emission, which the tests cast to Success or Failure.
 * The storage test stores, reads back and deletes locations, recent searches and favourites in
 * that order.
 */
package com.syralor.nearme.network

import app.di.SingletonComponent
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.dataprovider.AgencyModel
import com.syralor.nearme.dataprovider.FavoriteItem
import com.syralor.nearme.dataprovider.LocationModel
import com.syralor.nearme.dataprovider.RecentSearchItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import location.ui.DefaultLocations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class RepositoryTest {
    /**
     * The server is touched first, so it is running before the repository is taken from the
     * component.
     */
    private val repository = TestBackend.server.let {
        ((RuntimeEnvironment.getApplication() as MyApp).generatedComponent() as SingletonComponent)
            .repositoryProvider.get() as Repository
    }

    /** The result after Loading, which every call emits first. */
    private fun <T> result(call: suspend () -> Flow<NetworkResult<T>>): NetworkResult<T> {
        // The whole flow is collected, so calls that emit more than one value are fully run before
        // the check.
        val results = runBlocking { call().toList() }
        assertEquals(NetworkResult.Loading, results.first())
        // If the flow emits only Loading, that is what is returned, and the caller's cast fails.
        return results.last()
    }

    @Test
    fun aLocationQueryReturnsTheMatchingLocations() {
        val found = result { repository.getLocationList("81", "en", "new", "us") } as NetworkResult.Success
        val names = found.value.body()!!.map { it.name }
        // Only the matching city is returned; one that does not match the query is absent.
        assertTrue("New York" in names)
        assertTrue(names.none { it == "Los Angeles" })
    }

    @Test
    fun aCarSearchReturnsCarsForThePickUpAndDates() {
        val sid = (result { repository.getSessionId("label", "us") } as NetworkResult.Success).value.body()!!.sid
        // Dates are counted from today, so the search stays in the future whenever the test runs.
        val pickUp = LocalDate.now().plusDays(10)
        val search = result {
            // The drop-off is three days after the pick-up.
            repository.getCarSearchInitialise(pickUp.plusDays(3).toString(), 10, "15830", pickUp.toString(), 10,
                sid, "us", null, null, null)
        } as NetworkResult.Success
        val list = result {
            // The list is fetched with the search id that the initialise call returned and the
            // same session.
            repository.getCarSearchList(search.value.body()!!.searchid, sid, true, true, false, true, 10, "USD", "us")
        } as NetworkResult.Success
        assertTrue(list.value.body()!!.carset!!.isNotEmpty())
    }

    @Test
    fun anEmptySessionIdGetsTheUnauthorizedError() {
        val failure = result {
            // An empty session id makes the server answer 401.
            repository.getCarSearchInitialise("2030-01-04", 10, "15830", "2030-01-01", 10, "", "us", null, null, null)
        } as NetworkResult.Failure
        assertEquals(401, failure.errorCode)
    }

    @Test
    fun locationsRecentSearchesAndFavoritesAreStoredAndReadBack() = runBlocking {
        val newYork = DefaultLocations.defaultLocation
        repository.insertLocation(newYork)
        // The stored copy gets id 1 from Room, so the table must be empty when the test starts.
        assertEquals(listOf(newYork.copy(lId = 1)), repository.getRecentLocation().first())

        val search = RecentSearchItems(0, newYork, newYork, LocalDateTime.of(2030, 1, 1, 10, 0), null)
        repository.insertRecentSearchItem(search)
        assertEquals(listOf(search.copy(rId = 1)), repository.getRecentSearchItems().first())

        // Deleting all locations empties the recent locations read back next.
        repository.deleteAllLocations()
        assertTrue(repository.getRecentLocation().first().isEmpty())

        val agency = AgencyModel("Agency", null, "AG", LocationModel("JFK", null, null, "JFK", "airport", 40.6, -73.8), null)
        val car = FavoriteItem(0, "car1", null, agency, null, null, null, null, null, null, 99.5, null, "USD",
            null, null, null, null, null, null, null, true, null, true)
        repository.insertFavorite(car)
        // Favourites are also given id 1, and deleting by car id removes the entry.
        assertEquals(listOf(car.copy(fId = 1)), repository.getFavoriteList().first())
        repository.deleteFavorite("car1")
        assertTrue(repository.getFavoriteList().first().isEmpty())
    }
}
