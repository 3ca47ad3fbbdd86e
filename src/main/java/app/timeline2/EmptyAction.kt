/*
 * Stateless no-op callback; as an object, one instance serves every caller.
 */
package app.timeline2

internal object EmptyAction : () -> Unit {

    override fun invoke() {
        /* no-op */
    }
}
