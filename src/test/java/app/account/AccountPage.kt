package app.account

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.preferences.DefaultPreferences
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syralor.nearme.R
import com.syralor.nearme.modules.common.main.MainActivity
import com.syralor.nearme.network.TestBackend
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The main screen opened from its start, on its account page (page 3), as a user's tap reaches it. */
class AccountPage {
    val main: MainActivity
    val page: MyBookingFragment

    init {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        TestBackend.server
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.account_page
        idle(Duration.ofSeconds(1))
        page = main.supportFragmentManager.fragments.filterIsInstance<MyBookingFragment>().single()
        await { prefs.getRegion() != null } // the start stores the region of the device's IP
    }

    val prefs get() = page.preferences as DefaultPreferences

    /** Taps a row of the page and returns the sheet it opened, if any. */
    fun tap(id: Int): Fragment? {
        page.requireView().findViewById<View>(id)!!.performClick()
        idle()
        return page.childFragmentManager.fragments.lastOrNull()
    }

    /** Touches the middle of a view on the screen, where a finger lands on it, and returns the sheet it opened, if any. */
    fun touch(id: Int): Fragment? {
        val view = page.requireView().findViewById<View>(id)!!
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
        idle()
        return page.childFragmentManager.fragments.lastOrNull()
    }

    companion object {
        fun idle(time: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(time)

        /** Polls until done, for work on other threads (Room, the server) and their delayed retries. */
        fun await(done: () -> Boolean) = repeat(400) { if (!done()) { Thread.sleep(50); idle(Duration.ofMillis(200)) } }
    }
}
