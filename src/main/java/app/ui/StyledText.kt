package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.InterFontDefaults
import app.theme.LocalAppColors

/**
 * A line of text in the app's footnote semibold style and onSurface color, as section headers use.
 */
@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.onSurface,
    style: TextStyle = InterFontDefaults.typography.footnote.semiBold,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(text = text, modifier = modifier, color = color, style = style, maxLines = maxLines)
}
