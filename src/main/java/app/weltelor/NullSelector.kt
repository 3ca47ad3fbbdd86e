/*
 * Selector that ignores its argument and always returns null.
 */
package app.weltelor

internal object NullSelector : (Any?) -> Any? {
    override fun invoke(contact: Any?) = null
}
