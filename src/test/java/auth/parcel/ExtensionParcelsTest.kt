/*
 * Round-trips the extension value parcelables and `BrowserSignRequest` through `roundTrip` and
 * checks that each comes back equal. It also checks that a client-data hash must be 32 bytes and
 * that the origin takes part in equality. The last test maps COSE values to RSA and EC2 algorithms
 * and expects an `UnsupportedAlgorithmIdentifierException` with a set message for a value it
 * doesn't know.
 */
package auth.parcel

import android.net.Uri
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier.UnsupportedAlgorithmIdentifierException
import com.google.android.gms.fido.fido2.api.common.EC2Algorithm
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.RSAAlgorithm
import com.syralor.nearme.roundTrip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExtensionParcelsTest {
    @Test
    fun extensionValuesRoundTrip() {
        // 1 shl 40 is beyond the Int range, so this checks that all 64 bits survive.
        assertEquals(1L shl 40, roundTrip(LongValue(1L shl 40), LongValue.CREATOR).longValue)
        assertTrue(roundTrip(BooleanValue(true), BooleanValue.CREATOR).booleanValue)
        // An empty string must come back empty, not null.
        assertEquals("", roundTrip(StringValue(""), StringValue.CREATOR).stringValue)
        // The entries mix a null with arrays of 32, 1 and 64 bytes. The read-back object is a new
        // instance, so equality must compare contents.
        val pairs = ByteArrayPairs(arrayOf(null, ByteArray(32) { it.toByte() }, byteArrayOf(1), ByteArray(64)))
        assertEquals(pairs, roundTrip(pairs, ByteArrayPairs.CREATOR))
        assertEquals(EC2Algorithm.ES256, roundTrip(CoseAlgorithmParam(EC2Algorithm.ES256), CoseAlgorithmParam.CREATOR).algorithm)
    }

    @Test
    fun browserSignRequestRoundTripsAndChecksItsOrigin() {
        val options = PublicKeyCredentialRequestOptions.Builder().setChallenge(byteArrayOf(1, 2, 3)).setRpId("example.org").build()
        val request = BrowserSignRequest(options, Uri.parse("https://example.org"), ByteArray(32))
        assertEquals(request, roundTrip(request, BrowserSignRequest.CREATOR))
        // A different origin makes the requests unequal; a null hash is accepted here.
        assertNotEquals(request, BrowserSignRequest(options, Uri.parse("https://other.org"), null))
        try {
            // A 31-byte hash is refused, so a hash that is given must be exactly 32 bytes.
            BrowserSignRequest(options, Uri.parse("https://example.org"), ByteArray(31))
            throw AssertionError("accepted a 31-byte hash")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun coseValuesMapToAlgorithms() {
        assertEquals(RSAAlgorithm.RS1, CoseAlgorithmParam.fromCoseValue(-262).algorithm)
        assertEquals(RSAAlgorithm.RS256, CoseAlgorithmParam.fromCoseValue(-257).algorithm)
        assertEquals(EC2Algorithm.ES256, CoseAlgorithmParam.fromCoseValue(-7).algorithm)
        try {
            CoseAlgorithmParam.fromCoseValue(7)
            throw AssertionError("accepted 7")
        } catch (expected: UnsupportedAlgorithmIdentifierException) {
            // The message names the rejected COSE value.
            assertEquals("Algorithm with COSE value 7 not supported", expected.message)
        }
    }
}
