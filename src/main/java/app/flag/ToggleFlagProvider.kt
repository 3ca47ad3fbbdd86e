/*
 * Produces a provider that returns the boolean it was built with on every invocation.
 */
package app.flag

internal fun ToggleFlagProvider(state: Boolean): () -> Boolean {
    return { state == true }
}
