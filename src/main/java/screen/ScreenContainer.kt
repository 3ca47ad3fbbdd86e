/*
 * Gives a screen's content a full-size backdrop taken from the app's theme colors.
 */
package screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors

/** A full-screen container on the theme's background. */
@Composable
fun ScreenContainer(content: @Composable () -> Unit) {
    // The background modifier follows fillMaxSize, so the color covers the whole filled area.
    Box(Modifier.fillMaxSize().background(LocalAppColors.current.background)) {
        content()
    }
}
