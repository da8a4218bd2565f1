package destination.search

import com.syralor.nearme.app.MyApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PopularLocationsLoaderTest {
    @Test
    fun thePopularHotelDestinationsAreReadFromTheAsset() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val preferences = app.preferences
        val viewModel = HotelViewModel(preferences, app)
        PopularLocationsLoader(app, viewModel, null).invokeSuspend(Unit)
        ShadowLooper.idleMainLooper()
        assertEquals(setOf("New York, NY", "London, England", "Paris, France"), viewModel.popularLocations.value!!.map { it.displayname }.toSet())
    }
}
