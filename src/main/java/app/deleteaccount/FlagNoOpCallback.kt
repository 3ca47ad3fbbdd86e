/*
 * Shared callback that takes a Boolean flag, discards it and does nothing.
 */
package app.deleteaccount

val FlagNoOpCallback = object : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        // no-op
    }
}
