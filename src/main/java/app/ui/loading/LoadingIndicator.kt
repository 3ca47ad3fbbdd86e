package app.ui.loading

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/**
 * A small spinning ring in the text color, shown while something loads.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = LocalAppColors.current.onBackground,
) {
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = 2.dp)
}
