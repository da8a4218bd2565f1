/*
 * Opens the account page's region sheet, filters the country list with a query, and taps the one
 * row left. The tests then check the stored region and that the main screen restarts in the chosen
 * language. The first test builds its own main screen with no reachable backend, so no region is
 * stored. In that state, the sheet stays open on back and closes with a toast on cancel.
 */
package app.region

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.account.AccountPage
import app.account.AccountPage.Companion.idle
import app.account.MyBookingFragment
import com.facebook.internal.FacebookInitProvider
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.Duration

/** The region row of the account page: the searchable country list and the language dialog. */
@RunWith(RobolectricTestRunner::class)
class RegionPickerTest {
    /**
     * lazy, so the first test, which builds its own main screen, never creates the account page.
     */
    private val account by lazy { AccountPage() }

    private fun pick(search: String): RegionBottomSheet {
        val sheet = account.tap(R.id.option2) as RegionBottomSheet
        sheet.requireView().findViewById<EditText>(R.id.etSearch)!!.setText(search)
        idle()
        val list = sheet.binding.regionList
        // The query must leave exactly one country.
        assertEquals(1, list.childCount)
        list.getChildAt(0).performClick()
        idle()
        return sheet
    }

    private fun restartsTheMainScreenIn(language: String) {
        // The restart is read from the intent the activity started, its finishing flag, and the
        // language stored under key_language.
        val intent = shadowOf(account.main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(account.main.isFinishing)
        val prefs = account.main.getSharedPreferences("pref_language", 0)
        assertEquals(language, prefs.getString("key_language", null))
        // A new MainActivity started from that intent must show the stored language in the app's
        // configuration.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(language, restarted.application.resources.configuration.locales[0].language)
    }

    @Test
    fun withoutAStoredRegionTheSheetStaysOnBackAndAsksForOneWhenClosed() {
        // A first start offline: the geo-IP lookup reaches no server (a closed port), so no region is stored.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        // Port 0 gives a free port, which use closes at once, so the backend URL points at nothing
        // that is listening.
        System.setProperty("nearme.backend", "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(Duration.ofSeconds(2)) // the modules' switches apply after 1.5 s
        main.binding.bottomNavigation.findViewById<View>(R.id.account_page)!!.performClick()
        idle(Duration.ofSeconds(1))
        // single() fails unless exactly one account-page fragment is attached.
        val page = main.supportFragmentManager.fragments.filterIsInstance<MyBookingFragment>().single()
        page.requireView().findViewById<View>(R.id.option2)!!.performClick()
        idle()
        // The sheet is the last child fragment the page added.
        val sheet = page.childFragmentManager.fragments.last() as RegionBottomSheet
        assertNull(page.preferences.region)
        // With no region stored, back does not close the sheet.
        sheet.requireDialog().onBackPressed()
        idle()
        assertTrue(sheet.requireDialog().isShowing)
        // Cancel does close it, and the select-region toast is shown.
        sheet.requireDialog().cancel()
        idle()
        assertEquals(main.getString(R.string.select_region), ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aCountryWithOneLanguageIsStoredAndTheMainScreenRestartsInIt() {
        pick("austral")
        val region = account.prefs.getRegion()!!
        assertEquals("AUD", region.currencyCode)
        assertTrue(region.adsAvailability)
        restartsTheMainScreenIn("en")
    }

    @Test
    fun aCountryWithTwoLanguagesAsksForOneAndKeepsIt() {
        pick("germ")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Germany offers two languages, so a dialog lists them, with Deutsch first.
        assertEquals("Deutsch", dialog.listView.adapter.getItem(0))
        dialog.listView.performItemClick(null, 0, 0)
        idle()
        val region = account.prefs.getRegion()!!
        assertEquals("de", region.countryCode)
        // After the pick, supportedLanguages holds only the chosen language.
        assertEquals(listOf("de"), region.supportedLanguages)
        restartsTheMainScreenIn("de")
    }
}
