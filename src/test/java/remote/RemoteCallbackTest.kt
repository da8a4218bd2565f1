/*
 * Parcels a RemoteCallback and reads it back, expecting the same binder. It then sends a result
 * through that binder as a remote caller would, and checks that onResult gets code 5 and no
 * bundle.
 */
package remote

import android.os.Bundle
import android.os.Parcel
import android.support.v4.os.IResultReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteCallbackTest {
    @Test
    fun resultsComeBackThroughTheParcelledBinder() {
        // The constructor gets a parcel holding only a null binder, rewound to its start.
        val empty = Parcel.obtain().apply { writeStrongBinder(null); setDataPosition(0) }
        val received = mutableListOf<Pair<Int, Bundle?>>()
        val callback = object : RemoteCallback(empty) {
            override fun onResult(resultCode: Int, resultData: Bundle?) {
                received += resultCode to resultData
            }
        }
        val parcel = Parcel.obtain()
        callback.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = RemoteCallback.CREATOR.createFromParcel(parcel)
        assertSame(callback.binder, restored.binder)

        val data = Parcel.obtain()
        // The interface token comes first, then the result code, then 0 for a null Bundle, as AIDL
        // writes a parcelable argument. Transaction code 1 is IBinder.FIRST_CALL_TRANSACTION.
        data.writeInterfaceToken(IResultReceiver.DESCRIPTOR)
        data.writeInt(5)
        data.writeInt(0)
        // The binder lives in this process, so transact runs onTransact on this thread and
        // received is filled before the assertions.
        restored.binder.asBinder().transact(1, data, null, 0)
        assertEquals(5, received.single().first)
        assertNull(received.single().second)
        // Parcels come from a shared pool, so each one obtained here is recycled.
        listOf(empty, parcel, data).forEach { it.recycle() }
    }
}
