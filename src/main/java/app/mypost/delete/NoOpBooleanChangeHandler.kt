/*
 * A (Boolean) -> Unit handler that discards every checked value.
 */
package app.mypost.delete

@Suppress("FunctionOnlyReturningConstant")
internal object NoOpBooleanChangeHandler : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = Unit
}
