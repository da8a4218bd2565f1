/*
 * Prefixes its input with "(raw) ", so "List" becomes "(raw) List".
 */
package app.types

object RawPrefixLambda : (String) -> String {
    override fun invoke(it: String): String {
        return "(raw) $it"
    }
}
