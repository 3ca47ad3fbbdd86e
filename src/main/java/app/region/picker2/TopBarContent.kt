/*
 * Lays out the inside of the top bar: a box spanning the bar's width, with the navigation button
 * at its start and the title centred over the whole width.
 */
package app.region.picker2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.bottombar.CloseButton as NavigationButton

@Composable
internal fun RowScope.TopBarContent(
    title: String,
    onNavigationClick: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        NavigationButton(onNavigationClick)
        // The title is centred within the box rather than beside the button, which keeps it at the
        // bar's centre whatever the button's width.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
