package app.dismiss

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Drags the content vertically between Visible and Dismissed, calling onDismissed when the state
 * settles on Dismissed.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToDismiss(
    state: SwipeableState<SwipeState>,
    modifier: Modifier = Modifier,
    onDismissed: () -> Unit,
    dismissContent: @Composable () -> Unit
) {

    BoxWithConstraints(
        modifier = modifier
    ) {
        // The width of the enclosing Composable, in pixels
        val width = constraints.maxWidth.toFloat()

        // A derived state from the swipeable state that becomes true after the element has
        // been swiped away in the Dismissed direction.
        val dismissState by remember {
            derivedStateOf { state.currentValue == SwipeState.Dismissed }
        }

        // Keyed on the boolean, so the effect restarts only when it flips; staying on Dismissed
        // does not call onDismissed a second time.
        LaunchedEffect(dismissState) {
            if (dismissState) {
                onDismissed()
            }
        }

        // We map each state of the swipeable to a vertical offset.
        // The initial state is referred as Visible at offset 0, and the end state refers to having
        // swiped the Composable completely away.
        val anchors = mapOf(
            0f to SwipeState.Visible,
            -width to SwipeState.Dismissed
        )

        // With width 1080 px, Dismissed sits at offset -1080. Dragging is disabled once dismissed,
        // so only an outside change of state can bring the content back.
        Box(
            modifier = Modifier.swipeable(
                state = state,
                anchors = anchors,
                orientation = Orientation.Vertical,
                enabled = state.currentValue == SwipeState.Visible
            )
        ) {
            dismissContent()
        }
    }
}
