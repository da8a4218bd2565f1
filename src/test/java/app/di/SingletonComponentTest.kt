/*
 * Checks by identity, with assertSame, that the app's component returns the same preferences and
 * analytics manager objects the application holds. It also checks that a ClearDataReceiver gets
 * that same analytics manager once onReceive has run.
 */
package app.di

import android.content.Intent
import com.syralor.nearme.app.MyApp
import com.syralor.nearme.util.ClearDataReceiver
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SingletonComponentTest {
    @Test
    fun everyConsumerGetsTheOnePreferencesAndAnalyticsManager() {
        val app = RuntimeEnvironment.getApplication() as MyApp
        val component = app.generatedComponent() as SingletonComponent
        // The locale provider resolves to the preferences object itself, so one instance serves
        // both roles.
        assertSame(app.preferences, component.localeProvider.get())
        assertSame(app.analyticsManager, component.analyticsManagerProvider.get())

        val receiver = ClearDataReceiver()
        // The receiver's field is read only after onReceive, because injection into the receiver
        // takes place when it receives the data-cleared broadcast.
        receiver.onReceive(app, Intent("android.intent.action.PACKAGE_DATA_CLEARED"))
        assertSame(app.analyticsManager, receiver.analyticsManager)
    }
}
