/*
 * Tests multiplication in the 16-element field, the adding, trimming and printing of polynomials
 * over it, and the refusal to add polynomials of different fields.
 */
package galois.math

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class GaloisFieldTest {
    private val field = GaloisField.FIELD_16

    @Test
    fun multipliesThroughTheLogTables() {
        // Zero has no logarithm, so the next line checks that a zero factor still gives 0.
        assertEquals(3, field.multiply(7, 10))
        assertEquals(0, field.multiply(0, 10))
        assertEquals("GF(0x13,16)", field.toString())
    }

    @Test
    fun polynomialsAddTrimAndPrint() {
        // Coefficients run from the highest power down, and addition is XOR. So [1,2,3] + [0,5,3]
        // gives [1, 2 xor 5 = 7, 3 xor 3 = 0].
        val sum = GenericGFPoly(field, intArrayOf(1, 2, 3)).addOrSubtract(GenericGFPoly(field, intArrayOf(5, 3)))
        assertArrayEquals(intArrayOf(1, 7, 0), sum.coefficients)
        // [4,1] + [4,2] gives [0,3], and the leading zero is trimmed, leaving [3].
        val cancelled = GenericGFPoly(field, intArrayOf(4, 1)).addOrSubtract(GenericGFPoly(field, intArrayOf(4, 2)))
        assertArrayEquals(intArrayOf(3), cancelled.coefficients)
        assertEquals(0, GenericGFPoly(field, intArrayOf(0, 0, 0)).degree())
        // [0,1,0,3] trims to x^2 + 3, and the constant is printed as a power of the generator.
        assertEquals("x^2 + a^4", GenericGFPoly(field, intArrayOf(0, 1, 0, 3)).toString())
    }

    @Test(expected = IllegalArgumentException::class)
    fun polynomialsOfOtherFieldsDoNotAdd() {
        GenericGFPoly(field, intArrayOf(1)).addOrSubtract(GenericGFPoly(GaloisField.FIELD_64, intArrayOf(1)))
    }
}
