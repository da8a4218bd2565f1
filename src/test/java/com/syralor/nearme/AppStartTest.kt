/*
 * Drives the app from a launcher intent, as a tap on its icon sends. Each activity that starts is
 * followed by building it through Robolectric and idling the main looper. The first run must pass
 * through onboarding to the main screen, add a user once connectivity broadcasts arrive, and save
 * a screenshot and the screen's texts; a second launch must go straight to the main screen. The
 * other test checks the offline banner and that a Facebook install referrer is stored as
 * "facebook".
 */
package com.syralor.nearme

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import app.startup.InstallReferrerHandler
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.modules.common.onboarding.OnBoardingActivity
import com.syralor.nearme.network.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start as a user's tap on its icon runs it. Also the README's start command: it saves
 * the main screen as target/start-screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun launch(intent: Intent): Activity {
        // An intent with no component is resolved through the package manager to the activity that
        // handles it.
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo
            .let { android.content.ComponentName(it.packageName, it.name) }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        // `setup()` takes the activity through create, start and resume, so it is visible when
        // returned.
        val activity = Robolectric.buildActivity(type, intent.setComponent(component)).setup().get()
        // Idling runs the work the activity posted while starting, including any activity it
        // starts next.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * `nextStartedActivity` is the intent that `from` started most recently; launching it follows
     * the app's own navigation.
     */
    private fun next(from: Activity) = launch(shadowOf(from).nextStartedActivity)

    private fun tapIcon() = launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName))

    @Test
    fun theFirstRunGoesThroughOnboardingAndLaterRunsStraightToTheMainScreen() {
        // Touching the server initialises the test backend before any activity talks to it.
        TestBackend.server
        val onboarding = next(tapIcon())
        assertEquals(OnBoardingActivity::class.java, onboarding.javaClass)
        onboarding.findViewById<View>(R.id.btnStart)!!.performClick()
        val main = next(onboarding) as MainActivity
        // The device's network signals that it is up (the system's connectivity broadcasts): the app adds its user.
        repeat(2) { main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        // The test polls up to 100 times, 50 ms apart, idling the main looper while no user id is
        // stored.
        repeat(100) { if (main.preferences.sessionUserId == -1) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }
        assertNotEquals(-1, main.preferences.sessionUserId)
        println("user id: ${main.preferences.sessionUserId}")
        show(main)

        // Onboarding is finished by now, so the launcher activity forwards straight to the main
        // screen.
        assertEquals(MainActivity::class.java, next(tapIcon()).javaClass)

        val navigation = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        navigation.selectedItemId = R.id.account_page
        // Selecting the account item must move the pager to page index 3.
        assertEquals(3, main.binding.pager.currentItem)
    }

    @Test
    fun goingOfflineShowsTheBannerAndAnInstallFromFacebookIsStoredAsSuch() {
        TestBackend.server
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // With no active network info, the app sees no connection when the broadcast arrives.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(main.findViewById(R.id.network_error_layout))

        // The fake client reports ready and returns a fixed referrer; its connection calls do
        // nothing, so the handler is invoked directly.
        main.installReferrerClient = object : InstallReferrerClient() {
            override fun isReady() = true
            override fun startConnection(listener: InstallReferrerStateListener) {}
            override fun endConnection() {}
            override fun getInstallReferrer() = ReferrerDetails(Bundle().apply {
                putString("install_referrer", "utm_source=m.facebook.com&utm_medium=social&utm_content")
            })
        }
        // This calls the listener with `OK`, as a real client does once its connection is set up.
        InstallReferrerHandler(main).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
        // The referrer's source, m.facebook.com, must be stored as "facebook".
        assertEquals("facebook", main.preferences.organic)
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        // `createBitmap` rejects a width or height of 0, so a view that was never laid out still
        // gets a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // With native graphics mode, drawing into this canvas renders real pixels for the PNG.
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        texts(root).forEach { println("screen: $it") }
    }

    /**
     * Depth-first walk that skips a view that is not visible, along with its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // A `TextView` yields its text only when the text is not blank.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
