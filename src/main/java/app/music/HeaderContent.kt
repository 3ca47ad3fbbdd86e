/*
 * Draws an indeterminate circular spinner, 20 dp across with a 2 dp stroke, in the theme's
 * onBackground colour. MusicComposables exposes it through ColorDividerLambda and
 * LoadingIconLambda.
 */
package app.music

import app.theme.LocalAppColors
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

object HeaderContent {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.size(20.dp)
        val color = LocalAppColors.current.onBackground
        CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = 2.dp)
    }
}
