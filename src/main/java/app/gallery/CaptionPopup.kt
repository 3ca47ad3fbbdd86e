/*
 * Shows a caption over its content only while the user holds a long press. A remembered flag
 * drives an alpha animated between 0 and 1 over config.animationDurationMillis. That same alpha
 * fades the whole box and is reported to onValueChange on every change. The long press sets the
 * flag, and the release, or a cancelled press, clears it.
 */
package app.gallery

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing

/**
 * Draws [content] again with [text] over it while the user holds a long press, fading in and out
 * over the configured time; every alpha step of the fade goes to [onValueChange].
 */
@Composable
fun CaptionPopup(
    onValueChange: (Float) -> Unit,
    testTag: String,
    text: String,
    config: CaptionPopupConfig,
    content: @Composable () -> Unit,
) {
    // The flag is not keyed, so it lives as long as this composable stays in the composition.
    var shown by remember { mutableStateOf(false) }
    val alpha by animateFloatAsState(
        targetValue = if (shown) 1f else 0f,
        animationSpec = tween(config.animationDurationMillis),
        label = testTag,
    )
    // Relaunched each time alpha changes, so the callback sees every step of the fade, ending at 0
    // or 1.
    LaunchedEffect(alpha) { onValueChange(alpha) }
    // The detector is keyed on Unit, so recomposition does not restart it; it only writes shown,
    // which the animation reads.
    Box(
        modifier = Modifier
            .testTag(testTag)
            .pointerInput(Unit) {
                // A short tap never sets the flag, since only onLongPress does. onPress runs for
                // every press and clears the flag when the finger lifts or the gesture is
                // cancelled.
                detectTapGestures(
                    onLongPress = { shown = true },
                    onPress = {
                        tryAwaitRelease()
                        shown = false
                    },
                )
            }
            .graphicsLayer { this.alpha = alpha },
    ) {
        // Both the content and the caption sit under the graphicsLayer, so at alpha 0 the content
        // is hidden as well, not only the text.
        content()
        // Long captions are cut to config.maxLines and end in an ellipsis.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.BottomCenter).padding(Spacing.m),
            color = LocalAppColors.current.onBackground,
            maxLines = config.maxLines,
            overflow = TextOverflow.Ellipsis,
            style = InterFontDefaults.typography.footnote.default,
        )
    }
}
