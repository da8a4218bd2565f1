package app.location

import app.di.SingletonComponent
import app.search.awaitMain
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.network.Repository
import com.syralor.nearme.network.TestBackend
import com.syralor.nearme.util.Event
import com.syralor.nearme.util.EventBus
import app.preferences.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LocationViewModelTest {
    private val component = TestBackend.server.let {
        (RuntimeEnvironment.getApplication() as MyApp).generatedComponent() as SingletonComponent
    }
    private val repository = component.repositoryProvider.get() as Repository
    private val vm = LocationViewModel(RuntimeEnvironment.getApplication(), repository,
        component.localeProvider.get() as Preferences, EventBus())

    @Test
    fun aQueryListsTheMatchingLocationsAndAnEmptyOneShowsTheError() {
        runBlocking { repository.getLocationList("81", "en", "par", "fr").collect(NetworkResultCollector(vm)) }
        val found = (vm.eventsLive.value as Event<*>).peekContent() as List<*>
        assertEquals("Paris", (found.first() as LocationListModel).name)
        assertEquals(false, vm.errorLive.value)
        assertEquals(false, vm.loadingLive.value)
        runBlocking { repository.getLocationList("81", "en", "zzz", "fr").collect(NetworkResultCollector(vm)) }
        assertEquals(true, vm.errorLive.value)
    }

    @Test
    fun aPickedLocationIsSavedAsRecent() {
        val rome = LocationListModel(0, "25465", "Rome, Italy", "city", "25465", "Italy", "Rome, Italy", "Rome",
            null, null, null, null, null, "25465", "city", "Rome")
        vm.saveRecentLocation(rome)
        awaitMain { runBlocking { repository.getRecentLocation().first() }.any { it.name == "Rome" } }
    }
}
