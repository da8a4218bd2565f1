package motion.keyframe

import android.util.SparseArray
import android.view.View
import kotlin.jvm.internal.j_2
import motion.curve.SplineFactory
import motion.widget.WidgetFrame

class CustomAttributeKeyframe : KeyframeBase() {

    lateinit var attributes: SparseArray<WidgetFrame>

    lateinit var values: FloatArray

    override fun setPoint2(frame: Int, value: Float) {
        throw RuntimeException("don't call for custom attribute call setPoint(pos, ConstraintAttribute)")
    }

    override fun applyToView(view: View, percent: Float) {
        spline.getPos(percent.toDouble(), values)
        val frame = attributes.valueAt(0)
        j_2.l(frame, view, values)
    }

    /**
     * attributes must hold at least one frame, and each frame must give the same valueCount as the
     * first, since that sizes every row.
     */
    override fun setup(curveFit: Int) {
        val size = attributes.size()
        val nElem = attributes.valueAt(0).valueCount()
        val pos = DoubleArray(size)
        values = FloatArray(nElem)
        val transform = Array(size) { DoubleArray(nElem) }
        for (i in pos.indices) {
            val key = attributes.keyAt(i)
            val filterWidget = attributes.valueAt(i)
            // Keys are percentages, so key 50 becomes spline position 0.5.
            pos[i] = key * .01
            // values also serves as scratch here, holding the last frame's numbers until
            // applyToView overwrites it.
            filterWidget.fillValues(values)
            for (j in values.indices) {
                transform[i][j] = values[j].toDouble()
            }
        }
        spline = SplineFactory.create(curveFit, pos, transform)
    }
}
