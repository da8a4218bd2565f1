/*
 * Turns MaterialCheckBox's theme colours on and off under the light MaterialComponents theme and
 * reads the button tint for individual states.
 */
package ui.materialcheck

import android.graphics.Color
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.core.widget.CompoundButtonCompat
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaterialCheckBoxTest {
    @Test
    fun themeColorsTintTheButtonByState() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        val box = MaterialCheckBox(context, null)
        box.setUseMaterialThemeColors(true)
        val tint = CompoundButtonCompat.getButtonTintList(box)!!
        // The expected checked colour is resolved from the theme's colorControlActivated rather
        // than written as a constant.
        val activated = TypedValue().also { context.theme.resolveAttribute(R.attr.colorControlActivated, it, true) }.data
        val checked = intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        assertEquals(activated, tint.getColorForState(checked, 0))
        // Without state_enabled, this state set matches the disabled checked entry, which is
        // expected to be this fixed colour.
        assertEquals(Color.rgb(158, 158, 158), tint.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
        box.setUseMaterialThemeColors(false)
        // Turning theme colours off is expected to remove the tint list entirely, not to replace
        // it with another one.
        assertNull(CompoundButtonCompat.getButtonTintList(box))
    }
}
