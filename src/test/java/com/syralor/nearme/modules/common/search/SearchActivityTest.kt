package com.syralor.nearme.modules.common.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.SingletonComponent
import app.preferences.DefaultPreferences
import com.syralor.nearme.R
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.dataprovider.CarModel
import com.syralor.nearme.dataprovider.LocationListModelConverter
import com.syralor.nearme.dataprovider.SelectedDateTimeModel
import com.syralor.nearme.modules.common.cardetail.DetailsActivity
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate

/** The car results screen as the car tab's search button opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(): SearchActivity {
        TestBackend.server
        val preferences = ((app as MyApp).generatedComponent() as SingletonComponent).localeProvider.get() as DefaultPreferences
        preferences.pickUpLocation = LocationListModelConverter().fromJson(
            """{"id":"15830","ctid":"15830","name":"New York","apicode":"NYC","loctype":"city"}""")
        val pickUp = LocalDate.now().plusDays(10).atTime(10, 0)
        preferences.setCarDateModel(SelectedDateTimeModel(pickUp, pickUp.plusDays(3)))
        val activity = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(app, SearchActivity::class.java).putExtra("tabpos", 0)).setup().get()
        // The search runs on the network and polls: wait, the clock moving on, until it is complete.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !activity.hasPendingSearch) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun cars(activity: SearchActivity) = activity.carAdapter.let { a -> a.carIndices.map { a.cars[it] } }

    private fun <T : View> layOut(view: T, height: Int) = view.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSearchListsTheServersCarsWithPricesAndASortTabReordersThem() {
        val activity = open()
        val shown = cars(activity).map { it.id }
        assertTrue(shown.isNotEmpty())
        val list = layOut(activity.binding.rvCars, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val cardTexts = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        assertTrue(cardTexts.toString(), cardTexts.any { Regex("\\d").containsMatchIn(it) && it.contains("$") })

        val tabs = layOut(activity.binding.keyTabList, 200)
        assertTrue(tabs.childCount > 1)
        (tabs.getChildAt(1) as ViewGroup).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown.toSet(), cars(activity).map { it.id }.toSet())
        assertNotEquals(shown, cars(activity).map { it.id })
    }

    @Test
    fun aCardOpensTheDetailsWithItsExtras() {
        val activity = open()
        val list = layOut(activity.binding.rvCars, 4000)
        val car = cars(activity).first()
        list.getChildAt(0).findViewById<View>(R.id.carView)!!.performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(car, details.getSerializableExtra("data"))
        assertEquals(0, details.getIntExtra("tabPos", -1))
    }
}
