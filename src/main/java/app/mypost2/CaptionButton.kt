/*
 * Shows a caption as centered semibold body text that calls onClick when it is tapped.
 */
package app.mypost2

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.InterFontDefaults

@Composable
fun drawCaptionButton(modifier: Modifier = Modifier, caption: String, onClick: () -> Unit) {
    // Clickable is chained after the caller's modifier, so any padding the caller adds lies
    // outside the tap area.
    Text(
        text = caption,
        modifier = modifier.clickable(onClick = onClick),
        textAlign = TextAlign.Center,
        style = InterFontDefaults.typography.body.semibold,
    )
}
