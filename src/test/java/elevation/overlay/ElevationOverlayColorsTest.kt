/*
 * Reads ElevationOverlayColors from two MaterialComponents themes. The dark one is expected to
 * switch the elevation overlay on with a #121212 surface, and the light one to leave it off with a
 * white surface. Both contexts wrap the same application, so only the theme's attributes differ
 * between them.
 */
package elevation.overlay

import android.graphics.Color
import android.view.ContextThemeWrapper
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ElevationOverlayColorsTest {
    private fun colors(theme: Int) = ElevationOverlayColors(ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme))

    @Test
    fun readsTheOverlaySettingsOfTheTheme() {
        val dark = colors(R.style.Theme_MaterialComponents)
        assertTrue(dark.elevationOverlayEnabled)
        assertEquals(Color.parseColor("#121212"), dark.surfaceColor)
        val light = colors(R.style.Theme_MaterialComponents_Light)
        assertFalse(light.elevationOverlayEnabled)
        assertEquals(Color.WHITE, light.surfaceColor)
    }
}
