/*
 * Builds a dialog with MaterialAlertDialogBuilder under the light MaterialComponents theme. It
 * checks the inset rectangle and the white fill the builder takes from the theme, and that the
 * created dialog's window wraps that background in an InsetDrawable.
 */
package dialog

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.InsetDrawable
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaterialAlertDialogBuilderTest {
    @Test
    fun dialogGetsAnInsetSurfaceBackground() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle("Language")
        val dialog = builder.create()
        assertEquals(Rect(24, 80, 24, 80), builder.insets)
        assertEquals(Color.WHITE, builder.backgroundDrawable.fillColor!!.defaultColor)
        val background = dialog.window!!.decorView.background
        assertTrue(background is InsetDrawable)
        // Comparing the wrapped drawable with the builder's own shows the inset sits around that
        // background and not around some other one.
        assertEquals(builder.backgroundDrawable, (background as InsetDrawable).drawable)
    }
}
