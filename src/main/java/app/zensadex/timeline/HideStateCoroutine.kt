package app.zensadex.timeline

import picker.PickerState

// Waits for the given delay, then starts the picker's hide animation.
internal class HideStateCoroutine(
    val delay: Long,
    val state: PickerState
) {
    suspend operator fun invoke() {
        // Suspends, so cancelling the caller before the delay ends skips the hide transition.
        kotlinx.coroutines.delay(delay)
        state.transitionTo(PickerState.AnimationState.AnimatingToHide)
    }
}
