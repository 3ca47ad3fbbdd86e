/*
 * Wraps a nullable action as a function that does nothing when it is null.
 */
package evraro.app.music.post

private class OptionalAction(
    private val action: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
