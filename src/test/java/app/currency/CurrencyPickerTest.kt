/*
 * Drives the account page's currency option in Robolectric. Tapping the option opens the currency
 * sheet, text typed in its search field narrows the list, and tapping a row stores that currency
 * code in the region and closes the sheet. Each text change and tap is followed by idle() before
 * the sheet's views are read again. The last check runs a car search afterwards, so the currency
 * stored here is the one the results carry.
 */
package app.currency

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountPage
import app.account.AccountPage.Companion.idle
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.search.CarResults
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
        // tap returns the fragment the option opens; the cast fails if R.id.option3 opens any
        // other fragment.
        val sheet = account.tap(R.id.option3) as CurrencyBottomSheetFragment
        val field = sheet.requireView().findViewById<EditText>(R.id.etSearch)!!
        field.setText("d")
        idle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.cashrecycler)!!
        // Only the RecyclerView's laid-out children are read, so the expected list is the rows
        // shown, in display order.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("USD", "CAD", "AUD"), rows.map { it.findViewById<TextView>(R.id.textView58)!!.text.toString() })
        // createdFromResId gives the drawable resource each row's image was set from, so checked
        // and unchecked rows can be told apart.
        val checked = rows.map { shadowOf(it.findViewById<ImageView>(R.id.imageView26)!!.drawable).createdFromResId }
        assertEquals(listOf(R.drawable.checked_icon, R.drawable.unchecked_icon, R.drawable.unchecked_icon), checked) // the start stored the US

        field.setText("ch")
        idle()
        // With "ch" typed, the first row is expected to be CHF; clicking it stores that code and
        // dismisses the sheet.
        list.getChildAt(0).performClick()
        idle()
        assertEquals("CHF", prefs.getRegion()!!.currencyCode)
        assertFalse(sheet.isAdded)

        // The car tab's search asks the server for prices in the stored currency.
        assertEquals(setOf("CHF"), CarResults.search().carAdapter.cars.map { it.currencyCode }.toSet())
    }
}
