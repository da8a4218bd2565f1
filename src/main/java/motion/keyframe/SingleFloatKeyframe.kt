/*
 * Applies an oscillator's value to a single-float custom attribute. setCustom stores the target
 * attribute, and setProperty writes the oscillator's value at the given position into values[0]
 * before applying it to the view.
 */
package motion.keyframe

import android.view.View
import androidx.constraintlayout.motion.utils.CustomSupport
import androidx.constraintlayout.motion.utils.ViewOscillator
import androidx.constraintlayout.widget.ConstraintAttribute

class SingleFloatKeyframe : ViewOscillator() {

    @JvmField
    var values: FloatArray? = null

    @JvmField
    var target: ConstraintAttribute? = null

    override fun setCustom(target: Any) {
        this.target = target as ConstraintAttribute
    }

    override fun setProperty(view: View, position: Float) {
        val value = get(position)
        // values must be assigned before the first call, or this throws.
        val values = values!!
        values[0] = value
        CustomSupport.setInterpolatedValue(target, view, values)
    }

}
