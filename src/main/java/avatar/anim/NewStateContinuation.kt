/*
 * Moves the stack animator to a layout built from the first list's size, the item count and the
 * layer count.
 */
package avatar.anim

import avatar.AvatarInfo
import app.avatar.createLabel as createStackLayout

internal class NewStateContinuation(
    private val impl: AvatarStackAnimatorImpl,
    private val newState: List<AvatarInfo>
) {
    suspend operator fun invoke() {
        val layout = createStackLayout(newState.size, impl.itemCount, impl.layerCount)
        impl.animator.animateTo(layout)
    }
}
