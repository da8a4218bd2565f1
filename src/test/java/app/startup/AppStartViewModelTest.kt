/*
 * Exercises `AppStartViewModel` against the test backend. The first test checks what the first
 * start stores: today's date under "FOP" in ddMMyy form, the "first" flag, and a region found by
 * the background geo-IP lookup, expected to use USD. The second test marks the active network as
 * Wi-Fi, runs `AddUserCoroutine` in the view model's scope and checks that the server's user id
 * was stored and the LiveData reports true.
 */
package app.startup

import android.os.Looper
import app.di.SingletonComponent
import app.preferences.DefaultPreferences
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.network.TestBackend
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppStartViewModelTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp
    private val preferences = app.preferences as DefaultPreferences
    /**
     * The first test calls nothing on the view model before its checks, so the values it reads are
     * already stored once this field is set.
     */
    private val viewModel = TestBackend.server.let {
        AppStartViewModel(app, preferences, (app.generatedComponent() as SingletonComponent).analyticsManagerProvider.get() as com.syralor.nearme.modules.analytics.AnalyticsManager)
    }

    @Test
    fun theFirstStartStoresTheFirstOpenDateAndTheRegionOfTheDevicesAddress() {
        // The English locale keeps the digits plain, so the stored date compares as text; for
        // example, 5 March 2024 is "050324".
        assertEquals(SimpleDateFormat("ddMMyy", Locale.ENGLISH).format(Date()), preferences.prefs.getString("FOP", null))
        assertTrue(preferences.prefs.getBoolean("first", false))
        // No SIM here: the region comes from the geo-IP lookup, which runs in the background.
        val deadline = System.currentTimeMillis() + 10_000
        // The test polls every 50 ms for up to 10 s; if the region never arrives, the next
        // assertion fails on null.
        while (preferences.region == null && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals("USD", preferences.region?.currencyCode)
    }

    @Test
    fun addingTheUserStoresTheIdTheServerMinted() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // The shadow's active network gets Wi-Fi capabilities, so code that checks the transport
        // sees a connected Wi-Fi network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        // No advertising id here: the device's DRM id stands for it.
        runBlocking { viewModel.scope.launch { AddUserCoroutine(viewModel).addUser() }.join() }
        // Idling delivers the values the coroutine posted to the main looper before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // -1 is the value this check treats as "no user id stored".
        assertNotEquals(-1, preferences.sessionUserId)
        assertEquals(true, viewModel.liveData.value)
    }
}
