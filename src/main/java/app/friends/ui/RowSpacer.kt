package app.friends.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Spacing

/**
 * An empty row of a friends list, a section's gap high: what a list shows while it loads.
 */
@Composable
fun RowSpacer() {
    Spacer(Modifier.fillMaxWidth().height(Spacing.sectionSpacing))
}
