/*
 * Draws one circular dot of the given size. Its fill color animates toward each new color passed
 * in instead of switching at once.
 */
package app.feed

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
internal fun postIndicator(color: Color, modifier: Modifier = Modifier, size: Dp) {
    // Recomposing with a different color starts a transition from the current animated value.
    val colorAnim = animateColorAsState(color)
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(colorAnim.value)
            .size(size)
    )
}
