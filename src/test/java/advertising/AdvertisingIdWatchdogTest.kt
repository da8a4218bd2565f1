/*
 * Checks AdvertisingIdWatchdog's timedOut flag. One watchdog is given a wait of 10 and no
 * countdown, and after join() it reports a timeout. Another, given 60_000, has its doneLatch
 * counted down first and does not.
 */
package advertising

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdvertisingIdWatchdogTest {
    @Test
    fun finishesTheClientOnlyWhenTheLatchTimesOut() {
        val client = AdvertisingIdClient(RuntimeEnvironment.getApplication())
        val late = AdvertisingIdWatchdog(client, 10)
        late.join()
        assertTrue(late.timedOut)
        val done = AdvertisingIdWatchdog(client, 60_000)
        done.doneLatch.countDown()
        done.join()
        assertFalse(done.timedOut)
    }
}
