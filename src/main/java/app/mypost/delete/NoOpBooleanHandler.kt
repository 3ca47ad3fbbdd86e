/*
 * A (Boolean) -> Unit handler that discards every checked value.
 */
package app.mypost.delete

internal object NoOpBooleanHandler : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
