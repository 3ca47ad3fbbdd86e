/*
 * Draws delete-screen text at 15sp in the onBackground colour.
 */
package app.mypost.delete

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/** Body text of the delete screen. */
@Composable
internal fun BodyText(text: String?, modifier: Modifier = Modifier) {
    // A null text is drawn as an empty Text, not skipped.
    Text(text = text.orEmpty(), modifier = modifier, color = LocalAppColors.current.onBackground, fontSize = 15.sp)
}
