/*
 * Draws the text with the caller's style, in the theme's onBackground colour from AppColorsHolder
 * at 0.33 alpha, which dims it to about a third.
 */
package app.mypost.delete

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.theme.AppColorsHolder
@Composable
fun ThemedTextComposable(text: String, style: TextStyle) {
    val color = AppColorsHolder.appColors.current.onBackground.copy(alpha = 0.33f)
    Text(text = text, color = color, style = style)
}
