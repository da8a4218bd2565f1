/*
 * Interpolates a MotionLayout custom attribute along a spline. setup turns each keyframe position
 * from 0 to 100 into a fraction from 0 to 1, for example 50 into 0.5. It builds a curve through
 * every keyframe's interpolated values. setProperty later evaluates that curve at a progress
 * fraction and applies the result to the view. The values array is scratch space during setup and
 * holds the output afterwards.
 */
package motion.keyframe

import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.core.motion.utils.CurveFit
import androidx.constraintlayout.motion.utils.CustomSupport
import androidx.constraintlayout.motion.utils.ViewSpline
import androidx.constraintlayout.widget.ConstraintAttribute

class CustomAttributeKeyframe : ViewSpline() {

    lateinit var attributes: SparseArray<ConstraintAttribute>

    lateinit var values: FloatArray

    override fun setPoint(frame: Int, value: Float) {
        // Keyframes must be supplied as ConstraintAttribute objects, so this overload always
        // throws.
        throw RuntimeException("don't call for custom attribute call setPoint(pos, ConstraintAttribute)")
    }

    override fun setProperty(view: View, percent: Float) {
        mCurveFit.getPos(percent.toDouble(), values)
        val frame = attributes.valueAt(0)
        CustomSupport.setInterpolatedValue(frame, view, values)
    }

    override fun setup(curveFit: Int) {
        val size = attributes.size()
        // Every attribute is assumed to expose the same number of values as the first.
        val nElem = attributes.valueAt(0).numberOfInterpolatedValues()
        val pos = DoubleArray(size)
        values = FloatArray(nElem)
        val transform = Array(size) { DoubleArray(nElem) }
        for (i in pos.indices) {
            val key = attributes.keyAt(i)
            val filterWidget = attributes.valueAt(i)
            pos[i] = key * .01
            filterWidget.getValuesToInterpolate(values)
            for (j in values.indices) {
                transform[i][j] = values[j].toDouble()
            }
        }
        mCurveFit = CurveFit.get(curveFit, pos, transform)
    }
}
