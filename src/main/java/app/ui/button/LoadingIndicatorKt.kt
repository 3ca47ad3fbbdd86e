/*
 * Builds a rounded button whose 1dp edge is a rotating sweep-gradient highlight. ButtonText wraps
 * ButtonBox, which hands RotatingSpinner and the button surface to StackedContainer.
 * StackedMeasurePolicy sizes the spinner to the surface and draws it underneath, so only the 1dp
 * ring left by the surface's inset stays visible. One rounded shape clips both layers.
 */
package app.ui.button

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.common.applyIf
import app.theme.InterFontDefaults
import app.theme.LocalAppColors
import app.theme.Spacing
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** Default corner radius of button containers. */
val spacing = 12.dp

/**
 * The caller's padding is applied inside the 1dp inset, so content sits padding plus 1dp from the
 * outer edge.
 */
@Composable
fun ButtonBox(
    modifier: Modifier = Modifier,
    radius: Dp = spacing,
    padding: PaddingValues = PaddingValues(horizontal = Spacing.l, vertical = Spacing.xm),
    onClick: (() -> Unit)? = null,
    content : @Composable () -> Unit
) {
    // The same shape clips the outer stack, which trims the rotating rectangle's corners, and the
    // inner surface, so the border and the surface curve together.
    val shape = RoundedCornerShape(radius)
    StackedContainer(
        modifier = modifier.clip(shape),
        content = { RotatingSpinner() }
    ) {
        // Inset by 1dp so the rotating gradient behind shows as a border
        Box(
            modifier = Modifier
                .padding(1.dp)
                .clip(shape)
                .zIndex(2f)
                .clipToBounds()
                .background(LocalAppColors.current.background)
                .applyIf(onClick != null) { Modifier.clickable(onClick = { onClick?.invoke() }) }
                .padding(padding)
        ) {
            content()
        }
    }
}

@Composable
fun ButtonText(
    modifier: Modifier = Modifier,
    radius: Dp = spacing,
    padding: PaddingValues = PaddingValues(horizontal = Spacing.l, vertical = Spacing.xm),
    onClick: (() -> Unit)? = null,
    textStyle: TextStyle = InterFontDefaults.typography.button.primary,
    text: String
) {
    // The theme colour is passed as the color argument, which takes precedence over any colour set
    // in textStyle.
    ButtonBox(modifier = modifier, radius = radius, padding = padding, onClick = onClick) {
        Text(text, color = LocalAppColors.current.text, style = textStyle)
    }
}

/** Draws [content] behind [trailingContent], sized to the trailing content. */
@Composable
fun StackedContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit
) {
    // Emission order matters: the measure policy reads the spinner at index 0 and the surface at
    // index 1.
    Layout(
        content = {
            content()
            trailingContent()
        },
        modifier = modifier,
        measurePolicy = StackedMeasurePolicy
    )
}

@Composable
fun RotatingSpinner() {
    val infiniteTransition = rememberInfiniteTransition()
    // Turns linearly from 0 to 360 degrees every 2400 ms. Restart jumps from 360 back to 0, which
    // looks seamless because both are the same angle.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(2400, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    val highlight = LocalAppColors.current.palette.highlight
    // There are six evenly spread stops (transparent, opaque, transparent, then the same again),
    // so the sweep shows bright arcs at one fifth and four fifths of the turn.
    val gradientColors = remember {
        val colorStops = persistentListOf(
            highlight.copy(alpha = 0f),
            highlight.copy(alpha = 1f),
            highlight.copy(alpha = 0f)
        )
        (colorStops.reversed() + colorStops).toImmutableList()
    }
    // Holds the brush once it is built, so drawBehind does not allocate a new one on every frame.
    val sweepGradient = remember { mutableStateOf<Brush?>(null) }
    // Drops the cached brush when the spinner leaves composition.
    DisposableEffect(Unit) {
        onDispose { sweepGradient.value = null }
    }

    Box(
        modifier = Modifier.graphicsLayer {
            // Rotation is read inside the layer block, so each animation frame updates only the
            // layer instead of recomposing.
            rotationZ = rotation
        }
            .drawBehind {
                // The brush is built on the first draw, and the sweep centres on the box, which
                // the measure policy sizes to match the button surface.
                val brush = sweepGradient.value
                    ?: Brush.sweepGradient(gradientColors).also { sweepGradient.value = it }
                drawRect(brush = brush)
            }

    )
}
