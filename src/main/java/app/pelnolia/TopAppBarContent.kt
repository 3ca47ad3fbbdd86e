/*
 * Draws a full-width top bar with a clickable logo at the start and an arrow icon button at the
 * end, each sending its taps to its own callback.
 */
package app.pelnolia

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.evraro.ft.R

@Composable
internal fun TopAppBarContent(
    onNavigationClick: () -> Unit,
    onActionClick: () -> Unit
) {
    // Box lets the two children be aligned on their own to opposite ends of the same row.
    Box(modifier = Modifier.fillMaxWidth()) {
        // App logo
        Image(
            painter = painterResource(R.drawable.logo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterStart)
                .clickable(enabled = true) {
                // Tapping the logo runs the navigation callback, not the action callback.
                onNavigationClick()
            }
        )
        
        // Action button
        IconButton(
            onClick = onActionClick,
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            // IconButton supplies the touch target and ripple around the icon drawn by
            // RelationshipComposables.
            RelationshipComposables.arrowForwardIcon()
        }
    }
}
