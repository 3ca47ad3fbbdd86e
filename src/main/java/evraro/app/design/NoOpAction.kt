/*
 * A no-op callback object, the default link for the resource-id AlertContent.
 */
package evraro.app.design

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
