/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package app.deleteaccount

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
