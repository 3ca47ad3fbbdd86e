package app.zensadex.timeline

import androidx.compose.runtime.MutableState
import animation.InlinePickerAnimationState
import animation.InlinePickerAnimationState.InlinePickerAnimationStage
import picker.RealmojiAnimationState

/**
 * Waits until the picker animation has run for [request], then clears the
 * selected picker and the selected zensadex and starts hiding the picker.
 */
internal suspend fun InlinePickerHideSuspend(
    state: InlinePickerVisibleStateHolder,
    request: RealmojiAnimationState,
    animationState: InlinePickerAnimationState,
    selectedItemState: MutableState<InlinePickerVisibleStateHolder?>,
    overlayState: MutableState<SelectedZensadexAtPosition?>,
) {
    // Nothing below runs until this returns, so the picker stays selected during the transition;
    // if it throws, selection, stage and overlay keep their values.
    state.animation.transitionTo(request)
    selectedItemState.value = null
    animationState.updateStage(InlinePickerAnimationStage.AnimatingToHide)
    overlayState.value = null
}
