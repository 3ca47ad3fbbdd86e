/*
 * Moves one avatar to the slot for avatarIndex by running its scale, offset and alpha changes in
 * parallel, and returns once all three finish.
 */
package avatar.anim

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.animate(shouldWait: Boolean, state: AvatarAnimState, avatarIndex: Int) {
    // Pauses 400 ms only when asked to and the avatar is currently visible.
    if (shouldWait && state.alphaValue.value != 0f) {
        delay(400)
    }
    joinAll(
        launch {
            // Indices at or past count shrink the avatar to nothing.
            if (avatarIndex >= state.count) {
                state.scaleAnim.animateTo(0f, AvatarAnimSpecs.fastSpec)
            } else {
                state.scaleAnim.animateTo(1f, AvatarAnimSpecs.fastSpec)
            }
        },
        launch {
            state.offsetAnim.animateTo(state.offsetFor(avatarIndex), AvatarAnimSpecs.fastSpec)
        },
        launch {
            state.alphaAnim.snapTo(1f)
        }
    )
}
