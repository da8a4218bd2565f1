/*
 * Adapts a function into a LiveData Observer. Equality and hash depend only on the wrapped
 * function, so two wrappers of one function with different kinds are equal.
 */
package calendar

import androidx.lifecycle.Observer

internal class FunctionObserver(private val kind: Int, private val function: (Any) -> Unit) :
    Observer<Any> {

    override fun onChanged(t: Any) {
        return function(t)
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
