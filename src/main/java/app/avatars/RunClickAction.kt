/*
 * Wraps a click callback and forwards each invocation to it unchanged.
 */
package app.avatars

class RunClickAction(
    private val onClick: () -> Unit,
): () -> Unit {
    override fun invoke() {onClick()}
}
