/*
 * Selector that returns null for any item it is given.
 */
package app.avatars

object NoKeyLambda:(Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
