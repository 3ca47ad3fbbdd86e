/*
 * Captures the boolean once and returns a provider that yields that same value on every call.
 */
package app.flag

internal fun DefaultFlagProvider(state: Boolean): () -> Boolean {
    return { state == true }
}
