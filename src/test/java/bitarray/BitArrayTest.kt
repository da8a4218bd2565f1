/*
 * Checks how `BitArray` appends bits, grows its word storage, prints itself, clones and compares.
 * It also checks that it refuses to append more than 32 bits at once.
 */
package bitarray

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BitArrayTest {
    @Test
    fun appendsGrowsAndCopies() {
        val bits = BitArray()
        // 5 in 3 bits is 101; `0x3F` in 6 bits is 111111. The 9 bits print as "X.XXXXXX" and "X",
        // with each group of 8 led by a space.
        bits.appendBits(5, 3)
        bits.appendBits(0x3F, 6)
        assertEquals(" X.XXXXXX X", bits.toString())
        // Nine bits need two bytes.
        assertEquals(2, bits.sizeInBytes)
        // -1 has all 32 bits set, so this brings the size to 41 with bit 40 set, spread over two
        // words.
        bits.appendBits(-1, 32)
        assertEquals(41, bits.size)
        assertEquals(2, bits.words.size)
        assertTrue(bits.getBit(40))
        val copy = bits.clone() as BitArray
        // The clone must equal the original; appending to the clone must leave the original
        // unchanged.
        assertEquals(bits, copy)
        copy.appendBit(false)
        assertTrue(bits != copy)
    }

    @Test
    fun startsWithItsSizeInClearBits() {
        // The 16 starting bits are clear, so the appended bit becomes the 17th and opens a third
        // group.
        val bits = BitArray(16)
        bits.appendBit(true)
        assertEquals(" ........ ........ X", bits.toString())
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsMoreThan32Bits() {
        BitArray().appendBits(0, 33)
    }
}
