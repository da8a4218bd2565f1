package motion.keyframe

import android.view.View
import kotlin.jvm.internal.j_2
import motion.widget.WidgetFrame

class SingleFloatKeyframe : FloatKeyframe() {

    @JvmField
    var values: FloatArray? = null

    @JvmField
    var target: WidgetFrame? = null

    override fun setTarget(target: WidgetFrame) {
        this.target = target
    }

    /**
     * values must be set before this runs; slot 0 is overwritten with the interpolated value on
     * every call.
     */
    override fun applyToView(view: View, position: Float) {
        val value = interpolate(position)
        val values = values!!
        values[0] = value
        j_2.l(target, view, values)
    }

}
