/*
 * Click action that flips a boolean state and sets the inline constraint set's knownDirty flag on
 * every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.music5

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ToggleStateAction(
    private val state: MutableState<Boolean>,
    private val flags: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        state.value = state.value.not()
        flags.knownDirty = true
    }
}
