/*
 * Wraps a fixed boolean in a provider that returns the captured value whenever it is asked.
 */
package app.flag

internal fun EnabledFlagProvider(state: Boolean): () -> Boolean {
    return { state == true }
}
