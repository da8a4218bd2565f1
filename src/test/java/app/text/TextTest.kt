/*
 * Plain checks of three small helpers. They cover two-digit number formatting, the viscous-fluid
 * interpolator's end points and rising midpoint, and where `FlingScroller` stops for flings in
 * each direction.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextTest {
    @Test
    fun formatsTwoDigits() {
        val formatter: NumberFormatter = LocaleNumberFormatter()
        // A single digit is padded with a leading zero, so 7 prints "07"; two digits stay as they
        // are.
        assertEquals("07", formatter.format(7))
        assertEquals("12", formatter.format(12))
    }

    @Test
    fun viscousFluidRunsFromZeroToOne() {
        val interpolator = ViscousFluidInterpolator()
        // The 1e-6 tolerance absorbs float rounding at the end points.
        assertEquals(0f, interpolator.getInterpolation(0f), 1e-6f)
        assertEquals(1f, interpolator.getInterpolation(1f), 1e-6f)
        val mid = interpolator.getInterpolation(0.5f)
        // The value at 0.5 must lie above the value at 0.1 and below 1, so the curve rises without
        // overshooting.
        assertTrue(mid > interpolator.getInterpolation(0.1f) && mid < 1f)
    }

    @Test
    fun flingStopsInsideTheBounds() {
        val scroller = FlingScroller(RuntimeEnvironment.getApplication(), null, false)
        // A positive x velocity from x 100 must end past 100 but within 10000, while y, with no
        // velocity, stays at 50.
        scroller.fling(100, 50, 4000, 0, 10000, 500)
        assertTrue(scroller.duration > 0)
        assertTrue(scroller.finalX in 101..10000)
        assertEquals(50, scroller.finalY)
        scroller.fling(100, 50, -4000, 0, 10000, 500)
        // The reverse fling ends exactly at 0, the lower x limit.
        assertEquals(0, scroller.finalX)
    }
}
