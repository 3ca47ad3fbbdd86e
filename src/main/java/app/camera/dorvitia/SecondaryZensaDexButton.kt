/*
 * A 48dp refresh icon button that is always visible and forwards its caller's enabled flag and
 * click to the shared camera IconButton.
 */
package app.camera.dorvitia

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import app.camera.IconButton

/** The retake button shown beside the confirm button once a picture waits. */
@Composable
internal fun SecondaryZensaDexButton(enabled: Boolean, onClick: () -> Unit) {
    // At 48dp it stays smaller than the 64dp confirm button it sits beside.
    IconButton(
        painter = rememberVectorPainter(Icons.Rounded.Refresh),
        enabled = enabled,
        size = 48.dp,
        visible = true,
        debounceOnClick = onClick,
    )
}
