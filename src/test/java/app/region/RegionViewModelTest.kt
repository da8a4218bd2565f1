package app.region

import com.syralor.nearme.app.MyApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RegionViewModelTest {
    @Test
    fun theCountriesLoadAndASearchNarrowsThem() {
        val viewModel = RegionViewModel(RuntimeEnvironment.getApplication() as MyApp)
        ShadowLooper.idleMainLooper()
        assertEquals(10, viewModel.filteredRegions.value!!.size)
        viewModel.filterRegions("UNITED")
        assertEquals(listOf("United States", "United Kingdom"), viewModel.filteredRegions.value!!.map { it!!.countryName })
    }
}
