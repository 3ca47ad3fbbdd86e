/*
 * Draws a round tap target made of two rings on a Compose canvas, with an optional caption below
 * it. Both sit in a column whose background is a gradient from a fully transparent copy of the
 * theme background to the opaque colour. One interaction source feeds both the click handling and
 * a scale animation, so the ring shrinks while it is held down. Clicks reach debounceOnClick
 * through the rememberDebouncedClick wrapper.
 */
package app.timeline2

import androidx.compose.foundation.layout.navigationBarsPadding
import android.graphics.Paint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.image.createBrush as gradientBrush
import clicks.rememberDebouncedClick
import app.theme.InterFontDefaults.typography as AppTypography
import androidx.compose.animation.core.AnimationConstants
import app.theme.Spacing as DefaultSpacing
import app.theme.LocalAppColors as LocalColors
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.core.FastOutSlowInEasing

@Composable
fun FriendButton(
  modifier: Modifier = Modifier,
  size: Dp = 72.dp,
  contentDescription: String? = null,
  debounceOnClick: () -> Unit
  ): Unit {
  // The clickable below gets this same source; if it had its own, isPressed would never change.
  val interactionSource = remember { MutableInteractionSource() }
  val isPressed by interactionSource.collectIsPressedAsState()
  // While pressed the target is 0.9, so the ring shrinks by a tenth, then animates back to 1 on
  // release with the tween below.
  val targetScale = if (isPressed) 0.9f else 1f
  val scale by animateFloatAsState(
    targetValue = targetScale,
    animationSpec = tween(durationMillis = AnimationConstants.DefaultDurationMillis, easing = FastOutSlowInEasing)
  )
  val buttonBackground = LocalColors.current.background
  // Keyed on buttonBackground, so a change in it rebuilds the brush.
  val backgroundBrush = remember(buttonBackground) { gradientBrush(buttonBackground.copy(alpha = 0f), buttonBackground) }
  // The radius is a fixed 40dp converted to pixels and does not follow the size parameter; at
  // density 2, for example, it is 80 px.
  val radius = with(LocalDensity.current) { 40.dp.toPx() }
  val strokeWidth = with(LocalDensity.current) { 6.dp.toPx() }
  // remember has no key, so this paint keeps the stroke width computed in the first composition.
  val phasorTracePaint = remember {
    androidx.compose.ui.graphics.Paint().asFrameworkPaint().apply {
      isAntiAlias = true
      isDither = true
      color = Color.White.toArgb()
      style = Paint.Style.STROKE
      this.strokeWidth = strokeWidth
    }
  }
  // Half-transparent dark gray paint. It goes into RingCanvasDrawer's first paint slot, so it is
  // drawn before the white one.
  val backgroundStroke = remember {
    androidx.compose.ui.graphics.Paint().asFrameworkPaint().apply {
      isAntiAlias = true
      isDither = true
      color = Color.DarkGray.copy(alpha = 0.5f).toArgb()
      style = Paint.Style.STROKE
      this.strokeWidth = strokeWidth
    }
  }
  // Padding is applied after the background, so the gradient also fills the navigation bar inset
  // and the bottom spacing.
  Column(
    modifier = modifier.background(backgroundBrush).navigationBarsPadding().padding(bottom = DefaultSpacing.m),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // indication = null removes the default press visual, which leaves the scale as the only press
    // feedback.
    Canvas(
      modifier = Modifier
        .size(size)
        .align(Alignment.CenterHorizontally)
        .scale(scale)
        .clickable(
          interactionSource = interactionSource,
          indication = null,
          onClick = rememberDebouncedClick(debounceOnClick)
        ),
      onDraw = RingCanvasDrawer(radius, backgroundStroke, phasorTracePaint)
    )
    // The caption is a visible Text, not an accessibility label, and is left out entirely when
    // null.
    if (contentDescription != null) {
      Text(
        contentDescription,
        modifier = Modifier.padding(top = DefaultSpacing.xs),
        color = LocalColors.current.text,
        style = AppTypography.caption.regular
      )
    }
  }
}
