package app.currency

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPage
import app.account.AccountPage.Companion.idle
import app.di.SingletonComponent
import app.search2.SearchViewModel
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.modules.analytics.AnalyticsManager
import com.syralor.nearme.network.Repository
import location.ui.DefaultLocations
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.RegionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The currency row of the account page: the searchable currency list and its check mark. */
@RunWith(RobolectricTestRunner::class)
class CurrencyPickerTest {
    @Test
    fun aSearchNarrowsTheListAndATapStoresTheCode() {
        val account = AccountPage()
        val prefs = account.prefs
        prefs.setRegion(RegionModel("Canada", "ca", "ca", "https://ca.search.example/", "CAD", listOf("en")))
        val sheet = account.tap(R.id.option3) as CurrencyBottomSheetFragment
        sheet.requireView().findViewById<EditText>(R.id.etSearch)!!.setText("c")
        idle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.cashrecycler)!!
        list.measure(0, 0); list.layout(0, 0, 400, 800)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("CHF", "CAD"), rows.map { it.findViewById<TextView>(R.id.textView58)!!.text.toString() })
        val checked = rows.map { shadowOf(it.findViewById<ImageView>(R.id.imageView26)!!.drawable).createdFromResId }
        assertEquals(listOf(R.drawable.unchecked_icon, R.drawable.checked_icon), checked)

        rows[0].performClick()
        idle()
        assertEquals("CHF", prefs.getRegion()!!.currencyCode)
        assertFalse(sheet.isAdded)

        // The car search asks the server for prices in the stored currency.
        val component = account.main.application.let { (it as MyApp).generatedComponent() as SingletonComponent }
        val search = SearchViewModel(account.main.application, component.repositoryProvider.get() as Repository,
            prefs, component.analyticsManagerProvider.get() as AnalyticsManager)
        prefs.setPickUpLocation(DefaultLocations.defaultLocation)
        search.search()
        AccountPage.await { !search.resultsLiveData.value.isNullOrEmpty() }
        assertEquals(setOf("CHF"), search.resultsLiveData.value!!.map { it.currencyCode }.toSet())
    }
}
