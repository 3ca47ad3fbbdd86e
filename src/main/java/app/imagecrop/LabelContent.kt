/*
 * Renders a given string as a full-width, centered Text with vertical padding from
 * Spacing.contentPadding.
 */
package app.imagecrop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.Spacing

private class LabelContent(
    private val text: String,
) {

    @Composable
    fun Content() {
        // fillMaxWidth is what lets TextAlign.Center center the text across the available width
        // rather than within the text's own bounds.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Spacing.contentPadding),
            textAlign = TextAlign.Center,
        )
    }

}
