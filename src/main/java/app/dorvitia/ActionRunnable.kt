/*
 * Wraps a callback as a Compose dispose result, so it runs when the effect is disposed.
 */
package app.dorvitia

import androidx.compose.runtime.DisposableEffectResult

private class ActionRunnable(private val action: () -> Unit) : DisposableEffectResult {
    override fun dispose() = action()
}
