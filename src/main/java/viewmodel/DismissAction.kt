/*
 * Shared no-op callback; ShowDeleteWarningAction passes it as its cancel action.
 */
package viewmodel

object DismissAction : () -> Unit {

    override fun invoke() = Unit

}
