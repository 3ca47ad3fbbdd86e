/*
 * Callback contract whose one method accepts an event of any type.
 */
package app.sdk

interface EventHandler {

    fun handle(event: Any)
}
