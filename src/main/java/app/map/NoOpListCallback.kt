package app.map

object NoOpListCallback : (Any?) -> Unit {
    // Accepts the list and ignores it.
    override fun invoke(method: Any?) {
        // Null passes. A value that is not a List throws ClassCastException.
        method as List<*>?
    }
}
