/*
 * A singleton no-op callback, the default link for the String-based AlertContent.
 */
package evraro.app.design

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
