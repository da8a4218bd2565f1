/*
 * Checks that the same pick-up and drop-off pair is saved only once as a recent search. The test
 * inserts New York to Paris with dates and waits until `recentSearches` holds one entry. It then
 * inserts the same pair again with null dates. Exactly one entry must remain, and it must keep
 * Paris and the first pick-up time. `awaitMain` lets the view model's IO work post its results to
 * the main looper, with a ten-second limit.
 */
package app.search

import app.di.SingletonComponent
import app.preferences.DefaultPreferences
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import com.syralor.nearme.network.Repository
import com.syralor.nearme.network.TestBackend
import com.syralor.nearme.util.EventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.LocalDateTime

/** Runs the main looper until [done] holds, while the IO work finishes. */
fun awaitMain(done: () -> Boolean) {
    // The deadline is 10 s from now; the loop stops once `done` holds or the deadline passes,
    // whichever comes first.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // `idle` runs everything queued on the main looper; the sleep gives background work time
        // to post its result.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // Checking `done` again makes a timeout fail the test with "timed out" instead of passing
    // silently.
    assertTrue("timed out", done())
}

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    /**
     * The server value is not used; reading it first makes sure `TestBackend` is initialised
     * before the app's component is taken.
     */
    private val component = TestBackend.server.let {
        (RuntimeEnvironment.getApplication() as MyApp).generatedComponent() as SingletonComponent
    }
    private val repository = component.repositoryProvider.get() as Repository
    private val preferences = component.localeProvider.get() as DefaultPreferences

    private fun viewModel() = SearchViewModel(RuntimeEnvironment.getApplication(), repository, preferences, EventBus())

    @Test
    fun aSearchIsSavedOnceAsARecentSearch() {
        val vm = viewModel()
        val ny = location("15830", "New York")
        val paris = location("36014", "Paris")
        val dates = SelectedDateTimeModel(LocalDateTime.now().plusDays(3), LocalDateTime.now().plusDays(6))
        // `runBlocking` waits for the insert itself, but the LiveData can change later on the main
        // looper, hence the wait that follows.
        runBlocking { RecentSearchInserter(vm, ny, paris, dates).insert() }
        awaitMain { vm.recentSearches.value?.size == 1 }
        runBlocking { RecentSearchInserter(vm, ny, paris, null).insert() }
        awaitMain { true }
        // `single()` throws unless exactly one recent search is stored, so a duplicate entry fails
        // here.
        val saved = vm.recentSearches.value!!.single()
        assertEquals("Paris", saved.dropOffLoc.name)
        assertEquals(dates.pickUp, saved.pickUp)
    }

    /**
     * The id and name are repeated across several fields and the remaining optional fields are
     * null; only the name is checked later.
     */
    private fun location(id: String, name: String) =
        LocationListModel(0, id, name, "city", id, null, name, name, null, null, null, null, null, id, "city", name)
}
