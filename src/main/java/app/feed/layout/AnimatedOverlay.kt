/*
 * Fades and slides a title-and-comments overlay in or out as visible changes, then draws it
 * through TitledText. Both animations run for 250 ms, and both are applied in one graphics layer,
 * so the hidden overlay still keeps its layout space.
 */
package app.feed.layout

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.moment.PostViewState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.animation.core.Ease
import androidx.compose.animation.core.LinearEasing

@Composable
fun AnimatedOverlay(
    modifier: Modifier = Modifier,
    visible: Boolean,
    height: Int?,
    location: Dp?,
    title: String?,
    comments: PostViewState.CommentsViewState?,
) {
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(
            durationMillis = 250,
            easing = LinearEasing,
        ),
    )
    // When hidden, the overlay slides up by half of the given height (or a fixed amount).
    val translation by animateFloatAsState(
        targetValue = if (visible) 0f else {
            // For example, a height of 400 gives a target of -200 px, and a null height gives
            // -150.
            height?.let { imageHeight -> -0.5f * imageHeight } ?: -150f
        },
        animationSpec = tween(
            durationMillis = 250,
            easing = Ease,
        ),
    )
    // A null location leaves no end inset.
    val position = modifier.fillMaxWidth()
        .padding(
            end = location ?: 0.dp,
        )
    TitledText(
        modifier = position
            .graphicsLayer {
                // The animated values are read inside the layer block, so each frame updates only
                // the layer and not the composition.
                this.alpha = alpha
                this.translationY = translation
            },
        title = title,
        comments = comments,
    )
}
