/*
 * Drives a time-based wave on a MotionLayout custom attribute. setup must run first: it builds a
 * curve over the keyframes, where each row holds the attribute's values followed by two wave
 * parameters. setProperty then evaluates that curve, advances the wave phase by elapsed time, and
 * writes the resulting values to the view.
 */
package motion.keyframe

import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.core.motion.utils.CurveFit
import androidx.constraintlayout.core.motion.utils.KeyCache
import androidx.constraintlayout.motion.utils.CustomSupport
import androidx.constraintlayout.motion.utils.ViewTimeCycle
import androidx.constraintlayout.widget.ConstraintAttribute

class CustomAttributeCycle : ViewTimeCycle() {

    /**
     * Keyed by frame position from 0 to 100, and must hold at least one entry before setup.
     */
    lateinit var attributes: SparseArray<ConstraintAttribute>
    /**
     * Read by index in step with attributes. Each entry must be a FloatArray of at least two
     * values.
     */
    lateinit var phases: SparseArray<*>
    lateinit var attributeName: String

    lateinit var tempValues: FloatArray
    lateinit var outputValues: FloatArray

    override fun setPoint(
        frame: Int,
        value: Float,
        period: Float,
        shape: Int,
        offset: Float
    ) {
        // Values must arrive as ConstraintAttribute objects, so the plain float overload always
        // throws.
        throw RuntimeException("don't call for custom attribute call setPoint(pos, ConstraintAttribute,...)")
    }

    override fun setup(curveType: Int) {
        val size = attributes.size()
        val vLength = attributes.valueAt(0).numberOfInterpolatedValues()
        val times = DoubleArray(size)
        // Two extra slots hold the wave parameters after the attribute's own values.
        tempValues = FloatArray(vLength + 2)
        outputValues = FloatArray(vLength)
        val values = Array(size) { DoubleArray(vLength + 2) }
        for (i in times.indices) {
            val key = attributes.keyAt(i)
            val filterWidget = attributes.valueAt(i)
            val wavePeriod = phases.valueAt(i) as FloatArray
            times[i] = key * .01
            filterWidget.getValuesToInterpolate(tempValues)
            // The two trailing slots copied here are overwritten just below.
            for (j in tempValues.indices) {
                values[i][j] = tempValues[j].toDouble()
            }
            val curve = values[i]
            curve[vLength] = wavePeriod[0].toDouble()
            curve[vLength + 1] = wavePeriod[1].toDouble()
        }
        mCurveFit = CurveFit.get(curveType, times, values)
    }

    override fun setProperty(
        view: View,
        pos: Float,
        time: Long,
        frame: KeyCache
    ): Boolean {
        mCurveFit.getPos(pos.toDouble(), tempValues)
        // The curve evaluation filled the last two slots. base scales the phase advance, and
        // vDelta is added to every output.
        val base: Float = tempValues.get(tempValues.size - 2)
        val vDelta: Float = tempValues.get(tempValues.size - 1)
        val dTime = time - last_time
        // On the first frame, the phase is restored from the view's cache, or starts at 0 if none
        // is stored.
        if (last_cycle.isNaN()) {
            last_cycle = frame.getFloatValue(view, attributeName, 0)
            if (last_cycle.isNaN()) {
                last_cycle = 0f
            }
        }
        var offset = last_cycle
        // For example, base 2 and dTime 250,000,000 advance the phase by 0.5, so 0.75 becomes 0.25
        // after wrapping.
        last_cycle = ((offset + dTime * 1E-9 * base) % 1f).toFloat()
        offset = last_cycle
        last_time = time
        val value = calcWave(offset)
        mContinue = false
        for (i in outputValues.indices) {
            // mContinue is true when any interpolated amplitude is nonzero.
            mContinue = mContinue or (tempValues[i] != 0f)
            outputValues[i] = tempValues[i] * value + vDelta
        }
        val widget = attributes.valueAt(0)
        CustomSupport.setInterpolatedValue(widget, view, outputValues)
        // A nonzero base keeps the cycle active even when all amplitudes are zero.
        if (base != 0f) {
            mContinue = true
        }
        return mContinue
    }

}
