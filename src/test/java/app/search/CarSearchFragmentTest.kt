package app.search

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.preferences.DefaultPreferences
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.mailchimp.sdk.main.Mailchimp
import com.syralor.nearme.R
import com.syralor.nearme.dataprovider.LocationListModel
import com.syralor.nearme.modules.common.destination.CarLocActivity
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.modules.common.search.SearchActivity
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The car tab (page 0 of the main screen): its form, pickers, lists and search button. */
@RunWith(RobolectricTestRunner::class)
class CarSearchFragmentTest {
    private val austin = LocationListModel(0, "1", "Austin, TX", "city", "42", "US", "Austin", "Austin", null, "AUS", "Austin", null, null, "42", "city", "Austin")
    private val dallas = austin.copy(id = "2", displayname = "Dallas, TX", ctid = "43", apicode = "DAL", name = "Dallas")

    private lateinit var main: MainActivity

    private fun carTab(): CarSearchFragment {
        // Android starts the manifest's providers with the process; Robolectric only on demand.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main.supportFragmentManager.fragments.filterIsInstance<CarSearchFragment>().single()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun awaitMain(done: () -> Boolean) = repeat(100) { if (!done()) { Thread.sleep(20); idle() } }

    private fun CarSearchFragment.tap(id: Int) = requireView().findViewById<View>(id)!!.performClick().also { idle() }

    private fun CarSearchFragment.text(view: View) = (view as TextView).text.toString()

    private fun started(): Intent = shadowOf(main).nextStartedActivity

    @Test
    fun theDifferentDropOffTabShowsTheDropOffTheSwapSwapsAndTheSameOneClearsIt() {
        val tab = carTab()
        val prefs = tab.preferences as DefaultPreferences
        prefs.dropOffLocation = dallas
        tab.tap(R.id.btDiffDropOff)
        assertEquals(1, tab.carViewModel.tabPos.get())
        assertEquals(View.VISIBLE, tab.binding.subtitleText.visibility)
        prefs.pickUpLocation = austin
        tab.binding.iconView.performClick() // swaps the two
        awaitMain { tab.text(tab.binding.subtitleText) == "Austin (AUS)" }
        assertEquals("Austin (AUS)", tab.text(tab.binding.subtitleText))
        assertEquals(dallas, prefs.pickUpLocation)
        tab.tap(R.id.btSameDropOff)
        assertEquals(0, tab.carViewModel.tabPos.get())
        assertNull(prefs.dropOffLocation)
    }

    @Test
    fun aLocationPickedInThePickerFillsThePickUpField() {
        val tab = carTab()
        tab.binding.priceText.performClick()
        idle()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(CarLocActivity::class.java.name, request.intent.component!!.className)
        assertEquals(0, request.intent.getIntExtra("position", -1))
        (tab.preferences as DefaultPreferences).pickUpLocation = austin
        shadowOf(main).receiveResult(request.intent, 103, Intent().putExtra("tabpos", 1))
        awaitMain { tab.text(tab.binding.priceText) != "New York (NYC)" } // the event bus posts from IO
        assertEquals("Austin (AUS)", tab.text(tab.binding.priceText))
    }

    @Test
    fun tappingAPopularLocationSearchesFromIt() {
        val tab = carTab()
        val list = tab.binding.listFirst
        assertEquals(View.VISIBLE, list.visibility)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.getChildAt(0).performClick()
        idle()
        val picked = (tab.preferences as DefaultPreferences).pickUpLocation!!
        val intent = started()
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        assertEquals(0, intent.getIntExtra("tabpos", -1))
        assertEquals(picked, tab.adsAdapter.currentList[0])
    }

    /** Also saves the tab, with its popular locations and recent searches, as target/car-tab.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSearchButtonOpensTheResultsAndARecentSearchRestoresIt() {
        val tab = carTab()
        val prefs = tab.preferences as DefaultPreferences
        prefs.pickUpLocation = austin
        prefs.dropOffLocation = dallas
        tab.carViewModel.setTabPosition(1)
        // a signed-in user with the place event on also becomes a Mailchimp contact
        val claims = Base64.encodeToString("{\"sub\":\"7\",\"email\":\"ann@example.com\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("h.$claims.s", null))
        prefs.prefs.edit().putString("mail_chimp_place_event", "true").commit()
        try {
            tab.tap(R.id.tvSearchBtn)
        } finally {
            FirebaseAuth.getInstance().signOut()
        }
        val intent = started()
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("tabpos", -1))
        assertEquals("Austin,TX-c42", Mailchimp.sharedInstance().contacts["ann@example.com"]!!.mergeFields["FPLACE"])

        prefs.pickUpLocation = null
        prefs.dropOffLocation = null
        val recent = tab.binding.listSecond
        awaitMain { recent.visibility == View.VISIBLE } // Room saves and reads on its own threads
        assertEquals(View.VISIBLE, recent.visibility)
        val page = tab.requireView()
        page.measure(View.MeasureSpec.makeMeasureSpec(page.width, View.MeasureSpec.EXACTLY), 0)
        page.layout(0, 0, page.measuredWidth, page.measuredHeight)
        (page as ViewGroup).getChildAt(0).let { content ->
            val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
            content.draw(Canvas(bitmap))
            File("target/car-tab.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        recent.getChildAt(0).performClick()
        idle()
        assertEquals(1, started().getIntExtra("tabpos", -1))
        assertEquals(austin.name, prefs.pickUpLocation!!.name)
        assertEquals(dallas.name, prefs.dropOffLocation!!.name)
    }

    @Test
    fun theSearchButtonAsksForTheDropOffWhenADifferentOneIsMissing() {
        val tab = carTab()
        tab.tap(R.id.btDiffDropOff)
        tab.tap(R.id.tvSearchBtn)
        assertEquals(main.getString(R.string.select_drop), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
