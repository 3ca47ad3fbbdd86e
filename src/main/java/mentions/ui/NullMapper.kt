/*
 * Ignores its argument and always returns null, whatever it is given.
 */
package mentions.ui

object NullMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
