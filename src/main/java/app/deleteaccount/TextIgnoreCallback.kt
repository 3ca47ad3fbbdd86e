/*
 * Shared text callback that discards every string it receives.
 */
package app.deleteaccount

val TextIgnoreCallback = object : (String) -> Unit {
    override fun invoke(text: String) {
        // no-op
    }
}
