/*
 * Builds one segment's indicator modifier. When selected, it animates toward the state's
 * pressedScale and shifts edge segments inward by EdgeSegmentShift. Otherwise it animates back to
 * scale 1 and no shift. Both values feed a graphicsLayer.
 */
package evraro.app.design

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

internal class SegmentIndicatorModifier(
    private val selected: Boolean,
    private val state: SegmentedControlState,
    private val segmentIndex: Int
) {
    fun create(modifier: Modifier): Modifier = modifier.composed {
        val animateScale by animateFloatAsState(
            targetValue = if (selected) state.pressedScale else 1f
        )
        val animateShift by animateDpAsState(
            targetValue = if (selected) EdgeSegmentShift else 0.dp
        )
        graphicsLayer {
            scaleX = animateScale
            scaleY = animateScale
            // Edge segments scale from their outer edge so they stay flush with the control, and
            // middle segments scale around their center.
            transformOrigin = TransformOrigin(
                pivotFractionX = when (segmentIndex) {
                    0 -> 0f
                    state.segmentCount - 1 -> 1f
                    else -> 0.5f
                },
                pivotFractionY = 0.5f
            )
            // The first segment moves right and the last moves left. With one segment, index 0
            // matches the first branch and moves right.
            translationX = when (segmentIndex) {
                0 -> animateShift.toPx()
                state.segmentCount - 1 -> -animateShift.toPx()
                else -> 0f
            }
        }
    }
}
