/*
 * Receives each new avatar list and drives the stack animation for it. The first list is written
 * straight into items and followed by a layout animation. Every later list goes to a diffing
 * continuation that updates items and animates the change. Each continuation runs in its own
 * launched coroutine, so accept returns without waiting.
 */
package avatar.anim

import androidx.compose.runtime.mutableStateOf
import avatar.AvatarInfo
import app.avatar.StackItem
import evraro.app.design.AvatarSize
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AvatarStackAnimatorImpl(
    val scope: CoroutineScope,
    val size: AvatarSize,
    val itemCount: Int
) : AvatarAnimCallback {

    // 1 until the first state has been shown, 2 afterwards
    private var state = 1

    /**
     * Compose state read by the UI; the shown continuations replace the whole list rather than
     * mutating it.
     */
    val items = mutableStateOf<ImmutableList<StackItem>>(persistentListOf())

    val animator = StackAnimator(size, itemCount)
    val layerCount = 3

    override fun accept(newState: ImmutableList<AvatarInfo>) {
        when (state) {
            1 -> {
                state = 2
                items.value = newState.mapIndexed { i, v ->
                    StackItem(
                        AvatarAnimState(size, itemCount, i, false), v
                    )
                }.toImmutableList()

                scope.launch { NewStateContinuation(this@AvatarStackAnimatorImpl, newState).invoke() }
            }

            2 -> scope.launch { OnNewStateDiffContinuation(this@AvatarStackAnimatorImpl, newState).invoke() }
        }
    }
}
