/*
 * Shared no-op function object passed where a cancel callback is required.
 */
package app.deleteaccount

val CancelDeleteCallback = object : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
