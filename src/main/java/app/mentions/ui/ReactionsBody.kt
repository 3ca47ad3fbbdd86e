/*
 * Renders ReactionsTopBar from the current values of the content, caption and item-height states,
 * and wires its three callbacks to the reactions view model. Each .value is read inside the
 * composable, so a change to any of those states recomposes the bar.
 */
package app.mentions.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.feed.model.EvraRoPage
import app.feed.model.ReactionScreenState
import app.interaction.ButtonPriority
import app.reactions.viewmodel.ReactionsViewModel
import menu.MenuItem2

/**
 * Composable content that shows the reactions top bar with its actions.
 */
class ReactionsBody(
    private val contentState: State<fn0.a_2<MenuItem2>>,
    private val captionState: State<ReactionScreenState>,
    private val itemHeight: MutableState<Int?>,
    private val hostView: SoftwareKeyboardController?,
    private val viewModel: ReactionsViewModel,
    private val postState: EvraRoPage,
    private val visibilityState: MutableState<ButtonPriority>,
) {
    /**
     * New callback objects are built on every recomposition; ReactionsSheetToggle reads
     * visibilityState only when tapped, so the priority at tap time sets the share event.
     */
    @Composable
    operator fun invoke() {
        // Compose the top bar for the screen
        ReactionsTopBar(
            items = contentState.value,
            captionInfo = captionState.value,
            itemHeight = itemHeight.value,
            onDismiss = DismissAction(hostView, viewModel),
            openProfileOwner = ReactionsAction(hostView, viewModel, captionState),
            onSheetState = ReactionsSheetToggle(viewModel, postState, visibilityState),
        )
    }
}
