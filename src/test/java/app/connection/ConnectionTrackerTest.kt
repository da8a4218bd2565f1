/*
 * Checks that ConnectionTracker keeps a ServiceConnection in its connections map while bound and
 * removes it on unbindService, which also unbinds through the context. A failed bind leaves no
 * entry. Robolectric's shadow context records unbound connections and can declare an action
 * unbindable, which makes the second bindService return false.
 */
package app.connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectionTrackerTest {
    /**
     * An empty connection; only its identity matters, as the key in the tracker's map.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    @Test
    fun tracksABoundConnectionUntilUnboundAndDropsAFailedOne() {
        val context = RuntimeEnvironment.getApplication()
        val tracker = ConnectionTracker.getInstance()
        val intent = Intent("bind").setComponent(ComponentName(context, "app.Service"))
        assertTrue(tracker.bindService(context, intent, connection, Context.BIND_AUTO_CREATE))
        assertTrue(tracker.connections.containsKey(connection))
        tracker.unbindService(context, connection)
        assertFalse(tracker.connections.containsKey(connection))
        // The tracker hands the same connection object to the context's unbind.
        assertEquals(listOf(connection), shadowOf(context).unboundServiceConnections)
        shadowOf(context).declareActionUnbindable("bind")
        assertFalse(tracker.bindService(context, intent, connection, Context.BIND_AUTO_CREATE))
        assertFalse(tracker.connections.containsKey(connection))
    }
}
