package app.currency

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.SingletonComponent
import app.preferences.Preferences
import app.region.RegionCallback
import com.syralor.nearme.R
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.dataprovider.RegionModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CurrencyPickerTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val preferences = (app.generatedComponent() as SingletonComponent).localeProvider.get() as Preferences

    @Test
    fun aSearchNarrowsTheListAndATapStoresTheCode() {
        preferences.setRegion(RegionModel("Germany", "DE", "DE", "de", "EUR", listOf("de")))
        val viewModel = CurrencyViewModel(app)
        ShadowLooper.idleMainLooper()
        assertEquals(8, viewModel.filteredCurrencies.value!!.size)
        viewModel.filterCurrencies("a")
        assertEquals(listOf("CAD", "AUD"), viewModel.filteredCurrencies.value!!.map { it.abbreviation })

        var closed = 0
        val adapter = SelectionAdapter(object : RegionCallback {
            override fun onDismiss2() { closed++ }
            override fun onRegionSelected(regionModel: RegionModel) {}
        }, preferences, 0)
        adapter.setItems(viewModel.filteredCurrencies.value)
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
        FrameLayout(app).addView(list)
        list.measure(0, 0); list.layout(0, 0, 400, 800)
        val row = list.getChildAt(1)
        assertEquals("AUD", row.findViewById<TextView>(R.id.textView58)!!.text.toString())
        row.performClick()
        assertEquals("AUD", preferences.region!!.currencyCode)
        assertEquals(1, closed)
    }
}
