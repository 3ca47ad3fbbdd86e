/*
 * Layers the reactions screen content and a crossfading caption screen, linked through
 * captionState and progressState. ReactionsScreenContent reports caption info via
 * CaptionInfoUpdater, which stores the post and its height; a non-null captionState then fades in
 * ReactionsContent, whose done action sets it back to null.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package app.mentions.ui

import androidx.compose.animation.Crossfade
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.feed.model.PostIdAndTakenAt

/**
 * Represents the shared screen elements for reactions and content display.
 */
class SharedElementsContent(
    private val captionState: MutableState<PostIdAndTakenAt?>,
    private val progressState: MutableState<Float?>,
    private val sheetState: MutableState<VisibilityState>,
) {
    /**
     * Display the shared screen elements based on the current post details and caption data.
     */
    @Composable
    operator fun invoke(
        scope: SharedTransitionScope,
    ) {
        // remember keyed on the state objects keeps the same callback instances across
        // recompositions.
        ReactionsScreenContent(
            yPosition = progressState.value,
            onAssignValues = remember(captionState, progressState) { CaptionInfoUpdater(captionState, progressState) },
            sheetState = sheetState.value,
            onSheetState = remember(sheetState) { SheetStateUpdater(sheetState) },
        )
        // Over a 300 ms tween the old and new caption values cross-fade; a null value draws
        // nothing, so clearing the selection fades the caption screen out.
        Crossfade(
            targetState = captionState.value,
            label = "",
            animationSpec = tween(durationMillis = 300),
        ) { postState ->
            ReactionsContent(captionState).invoke(postState)
        }
    }
}
