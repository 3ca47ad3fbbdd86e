/*
 * Stores a string and, when invoked inside composition, draws it as Text in onSurface color with
 * semibold footnote typography, unlike LabelTextContent's headnote.
 */
package app.ui.buttons

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.AppColorsHolder
import app.theme.InterFontDefaults

class StyledTextContent(
    val text: String, val flags: Int
) {
    @Composable
    operator fun invoke() {
        Text(
            text = text,
            color = AppColorsHolder.colors.onSurface,
            style = InterFontDefaults.typography.footnote.semiBold
        )
    }

}
