/*
 * A 64dp check icon button that is always visible and passes its caller's enabled flag and click
 * through to the shared camera IconButton.
 */
package app.camera.dorvitia

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.camera.IconButton

/** The button that sends the waiting picture as the zensadex. */
@Composable
internal fun ConfirmZensaDexButton(enabled: Boolean, onClick: () -> Unit) {
    // At 64dp it is larger than the 48dp retake button beside it.
    IconButton(
        painter = rememberVectorPainter(Icons.Rounded.Check),
        enabled = enabled,
        size = 64.dp,
        visible = true,
        debounceOnClick = onClick,
    )
}
