/*
 * Wraps Material's circular progress indicator with a fixed thin stroke.
 */
package app.design.components

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A small spinning loader in [color].
 */
@Composable
fun Loader(modifier: Modifier = Modifier, color: Color) {
    // Size comes only from modifier, and the 2dp stroke cannot be changed.
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = 2.dp)
}
