/*
 * Round-trips the FIDO U2F parcelables through `roundTrip` and checks equality, field values and
 * the JSON form of a sign request. It also checks that constructors reject an unknown protocol
 * version or channel-id code with `IllegalArgumentException`. The last test builds a
 * `ChannelIdentifier` parcel by hand with `ParcelWriter`, adding fields 6 and 9 that the type does
 * not read, and expects them to be skipped.
 */
package auth.fido

import android.os.Parcel
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue.ChannelIdValueType
import com.syralor.nearme.roundTrip
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parcelio.ParcelWriter

@RunWith(RobolectricTestRunner::class)
class FidoParcelsTest {
    @Test
    fun signRequestKeepsItsKeyAndPrintsJson() {
        // The bytes -1 and 2 print as "_wI" in the JSON below, which is URL-safe Base64 without
        // padding.
        val key = KeyHandleDescriptor(1, byteArrayOf(-1, 2), "U2F_V2", arrayListOf("usb", "nfc"))
        val request = SignRequest(key, "ch", "app")
        val back = roundTrip(request, SignRequest.CREATOR)
        assertEquals(request, back)
        assertEquals(listOf("usb", "nfc"), back.registeredKey.transports)
        // `transports` appears as the list's `toString` inside a JSON string, not as a JSON array.
        assertEquals("""{"keyHandle":"_wI","version":"U2F_V2","transports":"[usb, nfc]","challenge":"ch","appId":"app"}""",
            back.toString())
    }

    @Test
    fun credentialDescriptorRoundTripsAndRejectsUnknownProtocols() {
        val back = roundTrip(CredentialDescriptor(3, "U2F_V1", byteArrayOf(7), null), CredentialDescriptor.CREATOR)
        assertEquals(3, back.versionCode)
        assertEquals("U2F_V1", back.protocolVersion.toString())
        assertArrayEquals(byteArrayOf(7), back.keyHandle)
        // Version code 9 still equals the read-back object with code 3, so `equals` leaves the
        // version code out.
        assertEquals(CredentialDescriptor(9, "U2F_V1", byteArrayOf(7), null), back)
        try {
            KeyHandleDescriptor(1, byteArrayOf(), "U2F_V9", null)
            // `AssertionError` is not an `IllegalArgumentException`, so it escapes the catch and
            // fails the test if construction succeeds.
            throw AssertionError("accepted an unknown protocol")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun channelIdentifierRoundTripsByItsCodeAndRejectsUnknownCodes() {
        val back = roundTrip(ChannelIdentifier("cid"), ChannelIdentifier.CREATOR)
        assertEquals(ChannelIdValueType.STRING, back.valueType)
        assertEquals(ChannelIdentifier("cid"), back)
        try {
            ChannelIdentifier(null, 7, null)
            throw AssertionError("accepted an unknown code")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun channelIdentifierSkipsUnknownFields() {
        val parcel = Parcel.obtain()
        // `start` is handed to `finishObject` to close the object.
        val start = ParcelWriter.beginObject(20293, parcel)
        // Field 2 holds the type code as a 4-byte int, written directly after its header.
        ParcelWriter.writeHeader(parcel, 2, 4)
        parcel.writeInt(ChannelIdentifier.code(ChannelIdValueType.STRING))
        ParcelWriter.writeString(parcel, 3, "tls-unique", false)
        ParcelWriter.writeString(parcel, 6, "extra", false)
        ParcelWriter.writeString(parcel, 9, "later", false)
        ParcelWriter.finishObject(start, parcel)
        parcel.setDataPosition(0)
        // Fields 6 and 9 don't change the result: the read object equals one built from
        // "tls-unique" alone.
        assertEquals(ChannelIdentifier("tls-unique"), ChannelIdentifier.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
