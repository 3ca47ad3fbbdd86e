/*
 * Maps post events onto UI effects: hiding the keyboard and dropping focus, a click haptic,
 * jumping the list to its last item, showing or hiding the audience bottom sheet, and a view-model
 * refresh when the list sits at its top. Events without a branch fall into the empty else and are
 * ignored. Emit suspends through the scroll, the delay and the sheet animations, so those effects
 * finish inside the call that received the event.
 */
package app.mentions.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import haptics.AppHaptics
import hapticstype.HapticType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.feed.model.PostEvent
import app.reactions.viewmodel.ReactionsViewModel
import kotlin.math.max

@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
class ReactionEventCollector(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val haptics: AppHaptics,
    private val lazyListState: LazyListState,
    private val drawerState: ModalBottomSheetState,
    private val viewModel: ReactionsViewModel,
) : FlowCollector<PostEvent> {
    override suspend fun emit(value: PostEvent) {
        when (value) {
            PostEvent.HideKeyboard -> {
                keyboardController?.hide()
                focusManager.clearFocus(false)
            }
            PostEvent.ClickFeedback -> haptics.perform(HapticType.Click)
            PostEvent.ScrollToLastItem -> {
                // max keeps the target index valid for an empty list: 0 items gives max(0, -1) =
                // 0, and 5 items gives index 4 with no offset.
                lazyListState.scrollToItem(max(0, lazyListState.layoutInfo.totalItemsCount - 1), 0)
            }
            PostEvent.CloseAudienceSheet -> {
                if (drawerState.isVisible) {
                    // The 300 ms wait comes before hiding; a sheet that is already hidden is left
                    // alone and no delay is spent.
                    delay(300)
                    drawerState.hide()
                }
            }
            PostEvent.OpenAudienceSheet -> drawerState.show()
            PostEvent.RefreshIfAtTop -> {
                // Only a list whose first visible item is index 0 is refreshed; a scrolled list
                // ignores the event.
                if (lazyListState.firstVisibleItemIndex == 0) {
                    viewModel.refresh()
                }
            }
            else -> {}
        }
    }
}
