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
import com.syralor.nearme.MainScreenPageTest
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.search.CarResults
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The car tab (page 0 of the main screen): its form, pickers, lists and search button. */
@RunWith(RobolectricTestRunner::class)
class CarSearchFragmentTest : MainScreenPageTest() {
    private lateinit var screen: ActivityController<MainActivity>

    private fun carTab(): CarSearchFragment {
        // Android starts the manifest's providers with the process; Robolectric only on demand.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return main.supportFragmentManager.fragments.filterIsInstance<CarSearchFragment>().single()
    }

    private fun CarSearchFragment.tap(id: Int) = tap(requireView().findViewById<View>(id)!!)

    private fun CarSearchFragment.text(view: View) = (view as TextView).text.toString()

    private fun started(): Intent = shadowOf(main).nextStartedActivity

    /** Picks the first place that the server finds for [query] in the location picker that [field] opens, which covers the tab till then. */
    private fun place(field: View, query: String) = picker(field, CarLocActivity::class.java) {
        screen.pause().stop()
        CarResults.choose(it, query)
    }.also { screen.start().resume(); idle() }

    @Test
    fun theDifferentDropOffTabShowsTheDropOffTheSwapSwapsAndTheSameOneClearsIt() {
        val tab = carTab()
        val prefs = tab.preferences as DefaultPreferences
        tab.tap(R.id.btDiffDropOff)
        assertEquals(1, tab.carViewModel.tabPos.get())
        assertEquals(View.VISIBLE, tab.binding.subtitleText.visibility)
        place(tab.binding.subtitleText, "par")
        val paris = prefs.dropOffLocation
        tab.binding.iconView.performClick() // swaps the two: the default pick-up, New York, becomes the drop-off
        awaitMain { tab.text(tab.binding.subtitleText) == "New York (NYC)" }
        assertEquals("New York (NYC)", tab.text(tab.binding.subtitleText))
        assertEquals(paris, prefs.pickUpLocation)
        tab.tap(R.id.btSameDropOff)
        assertEquals(0, tab.carViewModel.tabPos.get())
        assertNull(prefs.dropOffLocation)
    }

    @Test
    fun tappingAPopularLocationSearchesFromIt() {
        val tab = carTab()
        val list = tab.binding.listFirst
        assertEquals(View.VISIBLE, list.visibility)
        tap(list.row(0))
        val picked = (tab.preferences as DefaultPreferences).pickUpLocation!!
        val intent = started()
        assertEquals(SearchActivity::class.java.name, intent.component!!.className)
        assertEquals(0, intent.getIntExtra("tabpos", -1))
        assertEquals(picked, tab.adsAdapter.currentList[0])
    }

    /** Also saves the tab, with its popular locations and recent searches, as target/car-tab.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun theSearchButtonOpensTheResultsAndARecentSearchRestoresIt() {
        val tab = carTab()
        val prefs = tab.preferences as DefaultPreferences
        tab.tap(R.id.btDiffDropOff)
        place(tab.binding.subtitleText, "par") // from the default pick-up, New York
        // a signed-in user with the place event on also becomes a Mailchimp contact; nothing in the app
        // writes that switch (it only reads it), so the test turns it on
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
        assertEquals("New-York,United-States-c15830", Mailchimp.sharedInstance().contacts["ann@example.com"]!!.mergeFields["FPLACE"])

        val recent = tab.binding.listSecond
        awaitMain { recent.visibility == View.VISIBLE } // Room saves and reads on its own threads
        assertEquals(View.VISIBLE, recent.visibility)
        (tab.requireView() as ViewGroup).getChildAt(0).let { content -> // the whole tab, as the scroller lays it out
            content.jumpDrawablesToCurrentState() // the buttons' check animations, which the host doesn't run, end
            val bitmap = Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888)
            content.draw(Canvas(bitmap))
            File("target/car-tab.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        tab.binding.iconView.performClick() // swaps the two, which the recent search puts back
        assertEquals("Paris", prefs.pickUpLocation!!.name)
        tap(recent.row(0))
        assertEquals(1, started().getIntExtra("tabpos", -1))
        assertEquals("New York", prefs.pickUpLocation!!.name)
        assertEquals("Paris", prefs.dropOffLocation!!.name)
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
