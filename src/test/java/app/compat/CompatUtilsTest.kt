/*
 * Checks CompatUtils: floor rounds toward negative infinity, and segment finds which part of a
 * SegmentedBytes holds an offset. It also checks that surrounding text lands in EditorInfo extras
 * under the androidx keys, and that a dispatched exception reaches the blocking caller as the same
 * object.
 */
package app.compat

import android.view.inputmethod.EditorInfo
import bytes.SegmentedBytes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompatUtilsTest {
    @Test
    fun floorsAndFindsSegments() {
        assertEquals(-3, CompatUtils.floor(-2.5))
        assertEquals(2, CompatUtils.floor(2.5))
        val bytes = SegmentedBytes(arrayOf(ByteArray(3), ByteArray(4), ByteArray(3)), intArrayOf(3, 7, 10))
        // With segment ends 3, 7 and 10, offset 2 falls in segment 0, offsets 3 and 6 in segment
        // 1, and 7 in segment 2. Offset 10, the total size, maps to 3, one past the last segment.
        assertEquals(listOf(0, 1, 1, 2, 3), listOf(2, 3, 6, 7, 10).map { CompatUtils.segment(bytes, it) })
    }

    @Test
    fun surroundingTextGoesIntoTheExtras() {
        val info = EditorInfo()
        CompatUtils.setSurroundingText(info, "hello", 1, 4)
        assertEquals("hello", info.extras.getCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT").toString())
        assertEquals(4, info.extras.getInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END"))
    }

    @Test
    fun dispatchedExceptionIsThrownToTheCaller() {
        val failure = IllegalStateException("boom")
        val thrown = runCatching { runBlocking { CompatUtils.dispatchException(failure) } }.exceptionOrNull()
        assertSame(failure, thrown)
    }
}
