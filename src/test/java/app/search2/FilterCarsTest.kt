package app.search2

import android.app.Application
import android.os.Looper
import app.di.SingletonComponent
import app.preferences.Preferences
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.dataprovider.CarModel
import com.syralor.nearme.dataprovider.CountClassModel
import com.syralor.nearme.dataprovider.FilterModel
import com.syralor.nearme.dataprovider.FilterModel2
import com.syralor.nearme.dataprovider.OptionModel
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.network.Repository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilterCarsTest {
    private val component = (RuntimeEnvironment.getApplication() as MyApp).generatedComponent() as SingletonComponent
    private val viewModel = SearchViewModel(
        RuntimeEnvironment.getApplication() as Application, component.repositoryProvider.get() as Repository,
        component.localeProvider.get() as Preferences, component.analyticsManagerProvider.get() as AnalyticsManager
    )

    private fun car(carClass: Int, price: Double) = CarModel(
        "$carClass-$price", null, null, null, null, null, FilterModel(0, 0, listOf(carClass), null, null, null, null, null, null),
        null, null, null, price, null, null, null, null, null, null, null, null, null, null, null, null
    )

    private fun shown(): List<Int> {
        viewModel.restartJob()
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel.eventLiveData.value!!.peekContent()
    }

    @Test
    fun aCarClassAndPriceRangeShowOnlyMatchingCarsAndResetShowsAll() {
        val classes = arrayListOf(OptionModel("Small", false), OptionModel("SUV", true))
        val prices = CountClassModel(listOf(50, 100, 150, 200), null, 0, 2, null, null)
        viewModel.filterModel = FilterModel2(classes, null, null, null, null, null, null, prices, null, null)
        viewModel.resultsLiveData.value = listOf(car(1, 100.0), car(0, 100.0), car(1, 180.0), car(1, 50.0))
        viewModel.tabs = listOf(0, 1, 2, 3)

        assertEquals(listOf(0, 3), shown())
        assertEquals(true, viewModel.timeLiveData.value)

        classes.forEach { it.selected = false }
        prices.selectedVal = null
        prices.selectedValMax = null
        assertEquals(listOf(0, 1, 2, 3), shown())
        assertEquals(false, viewModel.timeLiveData.value)
    }
}
