/*
 * Renders one notification as a full-width banner that slides in from the top when shown and out
 * through the top when hidden, wrapped in a swipe layer. The requested visibility is copied into
 * local state after a 50 ms delay. That local state starts false, so even a first appearance
 * animates in. The shared swipe offset drives the banner's alpha, and a tap anywhere forwards to
 * onClick.
 */
package app.dismiss

import app.theme.InterFontDefaults.typography as AppTypography
import app.theme.Spacing
import app.theme.appColors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.IntOffset
import androidx.compose.material.Text
import kotlinx.coroutines.delay
import kotlin.math.abs
import model.NotificationItem

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InAppNotificationView(
    notif: NotificationItem,
    visible: Boolean,
    onClick: () -> Unit,
    onDismissed: () -> Unit
) {
    // Starts at Visible. SwipeToDismiss drives it, and the alpha below reads its offset, so both
    // follow one swipe position.
    val dismissState = rememberSwipeableState(initialValue = SwipeState.Visible)
    // Starts false whatever visible is, so the enter animation always has a hidden state to start
    // from.
    var visibleState = remember { mutableStateOf(false) }

    // Applies the requested visibility after a short delay
    LaunchedEffect(visible) {
        // Keyed on visible, so a new value cancels any pending delay and restarts it, and only the
        // latest value is applied.
        delay(50)
        visibleState.value = visible
    }

    // Exit moves by the full height (-it), so the banner leaves entirely above its slot. Both
    // directions use the same medium-low stiffness spring with a pixel visibility threshold.
    AnimatedVisibility(
        visible = visibleState.value,
        enter = slideInVertically(
            animationSpec = spring(
                stiffness = Spring.StiffnessMediumLow,
                visibilityThreshold = IntOffset.VisibilityThreshold
            )
        ),
        exit = slideOutVertically(
            animationSpec = spring(
                stiffness = Spring.StiffnessMediumLow,
                visibilityThreshold = IntOffset.VisibilityThreshold
            ),
            targetOffsetY = { -it }
        )
    ) {
        SwipeToDismiss(
            state = dismissState,
            onDismissed = onDismissed
        ) {
            Column(
                modifier = Modifier
                    .graphicsLayer {
                        // Fades linearly with swipe distance in either direction: offset 60 on a
                        // 120 px banner gives alpha 0.5, and any offset at or past the height
                        // gives 0. The zero-height guard avoids dividing by zero before layout.
                        alpha = if (size.height > 0f) {
                            1f - (abs(dismissState.offset.value) / size.height).coerceIn(0f, 1f)
                        } else {
                            1f
                        }
                    }
                    .clickable { onClick() }
                    .fillMaxWidth()
                    .background(appColors.background)
            ) {
                // The status bar inset sits inside this column while the background is on the
                // outer one, so text clears the bar and the colour fills behind it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing.m)
                        .padding(vertical = Spacing.s)
                        .statusBarsPadding()
                ) {
                    // Null fields are skipped, so an item with neither title nor text shows only
                    // the divider.
                    notif.title?.let {
                        Text(text = it, color = appColors.onBackground, style = AppTypography.title.default)
                    }
                    notif.text?.let {
                        Text(text = it, color = appColors.onBackground, style = AppTypography.body.default)
                    }
                }
                Divider(modifier = Modifier.fillMaxWidth(), color = appColors.divider)
            }
        }
    }
}
