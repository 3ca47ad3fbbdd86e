/*
 * Shared singleton no-argument callback whose invoke does nothing at all.
 */
package app.profile.viewmodel

object NoOpLambda : () -> Unit {

    override fun invoke() {
    }
}
