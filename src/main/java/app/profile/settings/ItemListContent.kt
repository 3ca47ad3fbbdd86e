/*
 * Renders a settings section as a column of clickable rows, one per item, separated by thin
 * full-width dividers.
 */
package app.profile.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.settings.navigation.SettingsDestination
import app.settings.navigation.SettingsSection

@Composable
internal fun ItemListContent(
    state: SettingsSection,
    onSelect: (SettingsDestination) -> Unit,
) {
    Column {
        // An empty item list renders an empty column.
        state.items.forEachIndexed { index, item ->
            ItemListWrapper(
                item = item,
                onSelect = onSelect,
            )
            // Skips the divider after the last item; for three items, dividers follow indexes 0
            // and 1 only.
            if (index < state.items.size - 1) {
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF747480).copy(alpha = 0.18f),
                )
            }
        }
    }
}
