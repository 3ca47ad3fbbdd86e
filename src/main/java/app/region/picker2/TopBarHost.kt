/*
 * Hosts the title and navigation button in a Material top app bar coloured with the app
 * background.
 */
package app.region.picker2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.material.TopAppBar as AppTopBar
import app.theme.LocalAppColors
@Composable
internal fun TopBarHost(
    onNavigationClick: () -> Unit,
    title: String
) {
    AppTopBar(
        backgroundColor = LocalAppColors.current.background,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
        content = {
            TopBarContent(
                title = title,
                onNavigationClick = onNavigationClick
            )
        }
    )
}
