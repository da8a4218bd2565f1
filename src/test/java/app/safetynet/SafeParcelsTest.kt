/*
 * Sends several parcelable types through roundTrip with their CREATORs and checks that each field
 * comes back. The checks include a nested RawPayload array whose second entry has null data.
 */
package app.safetynet

import com.syralor.nearme.roundTrip
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SafeParcelsTest {
    @Test
    fun harmfulAppsKeepTheirNestedPayloads() {
        val apps = arrayOf(RawPayload("com.a", byteArrayOf(1, 2), 3), RawPayload("com.b", null, 0))
        val back = roundTrip(HarmfulAppsData(42L, apps, 7, true), HarmfulAppsData.CREATOR)
        assertEquals(42L, back.timestamp)
        assertEquals(7, back.scanResult)
        assertTrue(back.scanEnabled)
        assertEquals(listOf("com.a", "com.b"), back.apps.map { it.name })
        assertArrayEquals(byteArrayOf(1, 2), back.apps[0].data)
        assertEquals(3, back.apps[0].version)
        // With scanEnabled false, the scan result reads back as -1 rather than the 7 written.
        assertEquals(-1, roundTrip(HarmfulAppsData(1L, apps, 7, false), HarmfulAppsData.CREATOR).scanResult)
    }

    @Test
    fun simpleResponsesRoundTrip() {
        assertEquals("tok", roundTrip(TokenResponse("tok"), TokenResponse.CREATOR).token)
        assertEquals("n", roundTrip(NonceResponse("n"), NonceResponse.CREATOR).nonce)
        val status = roundTrip(StatusResponse(16, true), StatusResponse.CREATOR)
        assertEquals(16, status.statusCode)
        assertTrue(status.success)
        // 1 shl 40 does not fit in an Int, so it survives only if size is written as a long.
        val asset = AssetPayload().apply { name = "x"; size = 1L shl 40; bytes = byteArrayOf(9) }
        val assetBack = roundTrip(asset, AssetPayload.CREATOR)
        assertEquals("x", assetBack.name)
        assertEquals(1L shl 40, assetBack.size)
        assertArrayEquals(byteArrayOf(9), assetBack.bytes)
        // dataHolder was never set and reads back as null.
        assertNull(assetBack.dataHolder)
    }
}
