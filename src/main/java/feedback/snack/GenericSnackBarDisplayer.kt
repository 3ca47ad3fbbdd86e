/*
 * Shows snack feedback events from the feedback manager as Compose snackbars. A coroutine collects
 * only Snack events, stores each item in a state map keyed by its id, and queues it on the host
 * state with that id as the message. The host's content lambda then takes the item back out of the
 * map by that message and draws the view for its kind. When the host reports that an action was
 * performed on a title-and-action item, its click handler runs.
 */
package feedback.snack

import androidx.compose.foundation.layout.Box
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import app.ui.withFocusOrder
import app.theme.Spacing
import el.FeedbackEvent
import el.FeedbackManagerImpl
import feedback.snack2.SnackTitleAndActionView
import feedback.snack2.SnackTitleAndSubTitleView
import kotlinx.coroutines.flow.filterIsInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment

@Composable
fun GenericSnackBarDisplayer(feedbackManager: FeedbackManagerImpl) {
    val snackBarHostState = remember { SnackbarHostState() }
    val map = remember { SnapshotStateMap<String, SnackItem>() }
    LaunchedEffect(feedbackManager) {
        feedbackManager.eventFlow.filterIsInstance<FeedbackEvent.Snack>().collect { event ->
            val snack = event.snack
            // The item is stored before showSnackbar is called, so it is already in the map when
            // the host composes the snackbar for this id.
            map.put(snack.id, snack)
            // Ordinal 0 maps to Short and 1 maps to Long.
            val duration = when (event.duration.ordinal) {
                0 -> SnackbarDuration.Short
                1 -> SnackbarDuration.Long
                else -> throw NoWhenBranchMatchedException()
            }
            // The snack id is used as the message so the host can look the item up again
            val result = snackBarHostState.showSnackbar(snack.id, null, duration)
            // showSnackbar suspends until this snackbar is dismissed or its action runs, so events
            // are handled one at a time and later events wait in the collector.
            if (result == SnackbarResult.ActionPerformed) {
                when (snack) {
                    is SnackItem.TitleAndAction -> snack.action?.onClick?.invoke()
                    is SnackItem.TitleAndSubTitle -> {}
                }
            }
        }
    }
    Box(
        modifier = Modifier.fillMaxSize().withFocusOrder().padding(bottom = 36.dp).padding(horizontal = Spacing.horizontalPadding),
        contentAlignment = Alignment.BottomCenter
    ) {
        SnackbarHost(hostState = snackBarHostState) { nativeSnack ->
            val message = nativeSnack.message
            // Keyed on the message, so the entry is removed once per shown snack and
            // recompositions reuse the removed item, and the map does not keep shown items.
            val snack = remember(message) { map.remove(message) }
            when (snack) {
                is SnackItem.TitleAndAction -> SnackTitleAndActionView(
                    snack,
                    { nativeSnack.performAction() },
                    { snackBarHostState.currentSnackbarData?.dismiss() }
                )
                is SnackItem.TitleAndSubTitle -> SnackTitleAndSubTitleView(
                    snack,
                    { snackBarHostState.currentSnackbarData?.dismiss() }
                )
                // No stored item for this message, so nothing is drawn.
                null -> {}
                else -> {}
            }
        }
    }
}
