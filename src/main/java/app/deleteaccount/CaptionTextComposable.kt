/*
 * Shows caption text in the caller's style, colored with the theme's onBackground color passed
 * through alpha(0.33f).
 */
package app.deleteaccount

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.theme.AppColorsHolder

@Composable
fun CaptionTextComposable(text: String, style: TextStyle) {
    Text(
        text = text,
        color = AppColorsHolder.appColors.current.onBackground.alpha(
            0.33f
        ),
        style = style
    )
}
