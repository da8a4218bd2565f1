/*
 * Runs a car search with no stored session against the test backend. It then checks what the view
 * model exposes once its page index reaches 8: a non-empty list of cars, each with a total price,
 * and a newly stored session id. It also checks the pending-request flag, the key tabs as a list,
 * and a date text holding a range. The view model is wired from the app's singleton component with
 * real repository, preferences and analytics.
 */
package app.search2

import android.app.Application
import android.os.Looper
import app.di.SingletonComponent
import app.preferences.DefaultPreferences
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.network.Repository
import com.syralor.nearme.network.TestBackend
import location.ui.DefaultLocations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    /**
     * Reading `TestBackend.server` first only forces its initialisation; the component is what
     * this yields.
     */
    private val component = TestBackend.server.let {
        (RuntimeEnvironment.getApplication() as MyApp).generatedComponent() as SingletonComponent
    }
    private val preferences = component.localeProvider.get() as DefaultPreferences
    /**
     * JUnit creates a new instance of this class for each test method, so every test gets a fresh
     * view model.
     */
    private val viewModel = SearchViewModel(
        RuntimeEnvironment.getApplication() as Application, component.repositoryProvider.get() as Repository,
        preferences, component.analyticsManagerProvider.get() as AnalyticsManager
    )

    /** Runs the main looper (and its delayed retries) until the condition holds. */
    private fun awaitMain(condition: () -> Boolean) {
        // This allows up to 400 rounds, about 80 s of looper time and 20 s of real time. It ends
        // without failing on a timeout, so a stalled search shows up in the assertions that
        // follow.
        repeat(400) {
            if (condition()) return
            // `idleFor` advances the looper's clock, so posts delayed by up to 200 ms, such as
            // retries, run in this round.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }

    @Test
    fun aSearchWithoutSessionGetsOneAndListsTheServersCarsUntilComplete() {
        preferences.setPickUpLocation(DefaultLocations.defaultLocation)
        // The search starts without a session; the later check that `sid` is non-empty shows that
        // it stored a new one.
        preferences.setSessionId(null)
        viewModel.search()
        awaitMain { viewModel.pageIndexLiveData.value == 8 }

        val cars = viewModel.resultsLiveData.value!!
        assertTrue(cars.isNotEmpty())
        assertTrue(cars.all { it.totalPrice != null })
        assertTrue(preferences.sessionId!!.sid!!.isNotEmpty())
        assertEquals(true, viewModel.hasPendingRequest)
        assertTrue(viewModel.keyTabsView.value is List<*>)
        assertTrue(viewModel.dateLiveData.value!!.contains(" - "))
    }
}
