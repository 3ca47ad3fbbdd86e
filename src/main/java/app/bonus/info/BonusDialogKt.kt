/*
 * Declares a bonus dialog composable whose body is empty, so calling it draws nothing.
 */
package app.bonus.info

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BonusDialog(
    onCloseClick: () -> Unit,
    onInfoClicked: () -> Unit,
    onDiscoverClicked: () -> Unit,
    text: String,
    buttonText: String,
    modifier: Modifier = Modifier
) {
    // Renders no content.
}
