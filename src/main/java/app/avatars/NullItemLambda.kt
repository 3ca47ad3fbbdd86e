/*
 * Selector that ignores its argument and always returns null.
 */
package app.avatars

object NullItemLambda :(Any?) -> Any?{
    override fun invoke(item: Any?): Any? = null
}
