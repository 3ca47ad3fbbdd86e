/*
 * A shared callback object whose invoke does nothing when called.
 */
package evraro.app.design

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
