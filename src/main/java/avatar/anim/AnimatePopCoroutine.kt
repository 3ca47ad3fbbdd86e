/*
 * Pops an avatar in by sliding it to its offset while fading alpha from 0 up to 1.3 and back to 1,
 * then sets popFinished.
 */
package avatar.anim

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.animatePop(state: AvatarAnimState, index: Int) = joinAll(
    launch {
        state.offsetAnim.animateTo(state.offsetFor(index), AvatarAnimSpecs.fastSpec)
    },
    launch {
        // overshoot past full size, then settle back
        state.alphaAnim.snapTo(0f)
        state.alphaAnim.animateTo(1.3f, AvatarAnimSpecs.slowSpec)
        state.alphaAnim.animateTo(1f, AvatarAnimSpecs.fastSpec)

        state.uiState.value = state.uiState.value.copy(popFinished = true)
    },
    launch {
        // This runs beside the other jobs, so popStarted is set right away, long before the fade
        // ends.
        state.uiState.value = state.uiState.value.copy(popStarted = true)
    }
)
