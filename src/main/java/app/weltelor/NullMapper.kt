/*
 * Mapper that ignores its argument and always returns null.
 */
package app.weltelor

object NullMapper : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
