/*
 * Drives the two custom-attribute classes on a plain View. One is a keyframe curve over an Alpha
 * attribute, the other a cycle built from Alpha values and phase entries. In both tests setup with
 * CurveFit.LINEAR runs before setProperty.
 */
package motion.keyframe

import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.core.motion.utils.CurveFit
import androidx.constraintlayout.core.motion.utils.KeyCache
import androidx.constraintlayout.widget.ConstraintAttribute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomAttributeTest {
    /**
     * The attribute is named Alpha, so ConstraintAttribute applies it through the view's setAlpha.
     * That is why the results are read from view.alpha.
     */
    private fun alpha(value: Float) = ConstraintAttribute("Alpha", ConstraintAttribute.AttributeType.FLOAT_TYPE, value, false)

    @Test
    fun keyframesInterpolateTheCustomAttribute() {
        val view = View(RuntimeEnvironment.getApplication())
        val keyframe = CustomAttributeKeyframe()
        // Keys 0 and 100 mark the two ends of the motion. With a linear fit, progress 0.25 lies a
        // quarter of the way from alpha 0 to alpha 1, which gives 0.25.
        keyframe.attributes = SparseArray<ConstraintAttribute>().apply { put(0, alpha(0f)); put(100, alpha(1f)) }
        keyframe.setup(CurveFit.LINEAR)
        keyframe.setProperty(view, 0.25f)
        assertEquals(0.25f, view.alpha, 1e-5f)
    }

    @Test
    fun cycleAddsTheOffsetToTheWave() {
        val view = View(RuntimeEnvironment.getApplication())
        val cycle = CustomAttributeCycle()
        cycle.attributeName = "Alpha"
        cycle.attributes = SparseArray<ConstraintAttribute>().apply { put(0, alpha(0.4f)); put(100, alpha(0.4f)) }
        // Both ends carry the same values, so the linear fit does not change along the motion. The
        // expected 0.2 at 0.5 therefore comes from these fixed entries alone.
        cycle.phases = SparseArray<FloatArray>().apply { put(0, floatArrayOf(0f, 0.2f)); put(100, floatArrayOf(0f, 0.2f)) }
        cycle.setup(CurveFit.LINEAR)
        assertTrue(cycle.setProperty(view, 0.5f, 0L, KeyCache()))
        assertEquals(0.2f, view.alpha, 1e-5f)
    }
}
