/*
 * Draws the given text as a semibold caption in the theme's secondary text colour.
 */
package app.chip

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.InterFontDefaults
import app.theme.LocalAppColors

/**
 * Title shown above a group of chips.
 */
@Composable
fun ChipIcon(modifier: Modifier = Modifier, text: String) {
    // Nothing is added beyond the text, the modifier and the style.
    Text(
        text = text,
        modifier = modifier,
        color = LocalAppColors.current.textSecondary,
        style = InterFontDefaults.typography.caption.semiBold,
    )
}
