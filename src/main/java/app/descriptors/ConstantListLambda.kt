/*
 * Returns the list it was built with each time it is invoked.
 */
package app.descriptors

class ConstantListLambda(private val index: Int, values: ArrayList<*>) : () -> Any {
    private val values: List<*> = values

    override fun invoke(): Any {
        return values
    }
}
