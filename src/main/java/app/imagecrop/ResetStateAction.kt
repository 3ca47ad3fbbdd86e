/*
 * Replaces the held state with a fresh ResetState each time it is invoked.
 */
package app.imagecrop

import androidx.compose.runtime.MutableState
import app.state.ResetState

internal class ResetStateAction(
    private val state: MutableState<ResetState>
) : () -> Unit {

    override fun invoke() {
        state.value = ResetState()
    }

}
