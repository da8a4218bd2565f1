/*
 * Checks that CountingOutputStream counts bytes: one single byte, four from an array and five from
 * a slice make 10. A slice running past the array's end throws and adds nothing to the count.
 */
package app.proto.encoding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CountingOutputStreamTest {
    @Test
    fun countsWithoutKeeping() {
        val out = CountingOutputStream()
        out.write(1)
        out.write(ByteArray(4))
        out.write(ByteArray(8), 2, 5)
        assertEquals(10L, out.bytesWritten)
        // Offset 6 plus 5 bytes needs 11, more than the array's 8.
        assertThrows(IndexOutOfBoundsException::class.java) { out.write(ByteArray(8), 6, 5) }
        assertEquals(10L, out.bytesWritten)
    }
}
