/*
 * Wraps the given boolean in a provider that keeps returning the value it captured.
 */
package app.flag

internal fun ShowMenuFlagProvider(value: Boolean): () -> Boolean {
    return { value == true }
}
