/*
 * Draws a horizontally centred 40dp round button with a plus icon, filled with the theme surface
 * colour. Its click calls the supplied toggleZensaDexPicker through rememberClickHandler.
 */
package app.dorvitia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.Spacing
import clicks.rememberDebouncedClick as rememberClickHandler

@Composable
fun ZensaDexToggle(toggleZensaDexPicker: () -> Unit) {
    // The box spans the full width so that Alignment.Center on the button centres it horizontally,
    // with Spacing.m left below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                bottom = Spacing.m
            )
    ) {
        IconButton(
            onClick = rememberClickHandler { toggleZensaDexPicker() },
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(color = LocalAppColors.current.surface)
                .align(Alignment.Center)
        ) {
            Icon(imageVector = Icons.Default.Add, contentDescription = null)
        }
    }
}
