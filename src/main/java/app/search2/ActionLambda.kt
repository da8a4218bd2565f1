/*
 * A callback that does nothing except cast its argument: to Boolean for ids 0 and 1, to View
 * otherwise, so a wrong type throws.
 */
package app.search2

import android.view.View

class ActionLambda(private val id: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (id) {
            0 -> value as Boolean
            1 -> value as Boolean
            else -> value as View
        }
    }

    companion object {
        val EMPTY_BOOLEAN_ACTION = ActionLambda(0)
        val EMPTY_TOGGLE_ACTION = ActionLambda(1)
        val EMPTY_VIEW_ACTION = ActionLambda(2)
    }
}
