package app.codec

import org.junit.Assert.assertEquals
import org.junit.Test

class BaseEncoderTest {
    private fun codes(sb: StringBuilder) = sb.map { it.code }

    @Test
    fun compactsBytesInGroupsOfSix() {
        val out = StringBuilder()
        BaseEncoder.encodeBytes(byteArrayOf(0, 0, 0, 0, 3, 133.toByte(), 7), 7, 1, out)
        // 901 latch, 0x385 = 901 as five base-900 digits, then the single byte as is.
        assertEquals(listOf(0x385, 0, 0, 0, 1, 1, 7), codes(out))
        val one = StringBuilder()
        BaseEncoder.encodeBytes(byteArrayOf(9), 1, 0, one)
        assertEquals(listOf(0x391, 9), codes(one))
    }

    @Test
    fun compactsDigitsInBase900() {
        val out = StringBuilder()
        BaseEncoder.encodeDigits(2, 3, "xx123", out)
        assertEquals(listOf(1, 223), codes(out))
    }

    @Test
    fun compactsTextAcrossSubmodes() {
        val out = StringBuilder()
        // A, latch to mixed (28), 1, latch to lower (27), b; an odd count pads with 29.
        assertEquals(1, BaseEncoder.encodeText("A1b", 0, 3, out, 0))
        assertEquals(listOf(0 * 30 + 28, 1 * 30 + 27, 1 * 30 + 29), codes(out))
        val punct = StringBuilder()
        // Upper shifts to punctuation (29) for one '!', which is 10 there.
        assertEquals(0, BaseEncoder.encodeText("!", 0, 1, punct, 0))
        assertEquals(listOf(29 * 30 + 10), codes(punct))
    }
}
