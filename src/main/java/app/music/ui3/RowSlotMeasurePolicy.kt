/*
 * Lays out children in one horizontal row: an optional leading child at a fixed 9 × 12 dp, then a
 * trailing child, a body and a final slot. The trailing child and the slot are measured first
 * against the full width. The body gets whatever width is left after them, the leading child and
 * the gaps. Each child is centred vertically on the tallest finite height, and the row reports the
 * width it actually uses rather than the incoming maximum.
 */
package app.music.ui3

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.roundToInt

class RowSlotMeasurePolicy(
    private val spacing: Dp,
    private val leadingContent: (@Composable () -> Unit)?
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val spacingPx = spacing.toPx().toInt()
        // Children are found by position, so the caller must emit them in this order.
        // leadingContent is never invoked here; only its non-null check shifts the indices by one.
        val leading = if (leadingContent != null) measurables[0] else null
        val trailing = measurables[if (leadingContent != null) 1 else 0]
        val body = measurables[if (leadingContent != null) 2 else 1]
        // With a leading child the indices run 0–3, otherwise 0–2, and fewer children than that
        // fails with an index error.
        val trailingSlot = measurables[if (leadingContent != null) 3 else 2]
        val leadingPlaceable = leading?.measure(
            Constraints.fixed(
                width = 9.dp.toPx().roundToInt(),
                height = 12.dp.toPx().roundToInt()
            )
        )
        val remainingWidth = constraints.maxWidth
        val maxHeight = constraints.maxHeight
        
        val firstPlaceable = trailing.measure(Constraints(minWidth = 0, maxWidth = remainingWidth, minHeight = 0, maxHeight = maxHeight))
        val thirdPlaceable = trailingSlot.measure(Constraints(minWidth = 0, maxWidth = remainingWidth, minHeight = 0, maxHeight = maxHeight))

        // Available width for middle element
        val middleWidth = (if (leadingPlaceable != null) {
            remainingWidth - (leadingPlaceable.width + spacingPx)
        } else remainingWidth) - (firstPlaceable.width + spacingPx)

        // Spacing for the trailing slot is reserved only when it has width, so an empty slot takes
        // no room. Example: max 300, leading 20, spacing 8, first 60, slot 40 gives 300 − 28 − 68
        // − 48 = 156.
        val middleConstrained = middleWidth - if (thirdPlaceable.width > 0) thirdPlaceable.width + spacingPx else 0
        // The clamp keeps maxWidth non-negative when the trailing child and slot already fill the
        // row, so the body then gets zero width instead of invalid constraints.
        val secondPlaceable = body.measure(Constraints(
            minWidth = 0,
            maxWidth = max(0, middleConstrained),
            minHeight = 0,
            maxHeight = maxHeight
        ))

        // Calculate total width
        val totalWidth = (leadingPlaceable?.width?.plus(spacingPx) ?: 0) +
                        (firstPlaceable.width + spacingPx) +
                        secondPlaceable.width +
                        (if (thirdPlaceable.width > 0) thirdPlaceable.width + spacingPx else 0)

        // Use maxHeight as fallback for infinite height
        val height = listOfNotNull(leadingPlaceable, firstPlaceable, secondPlaceable, thirdPlaceable)
            .map { it.height }
            .filter { it != Int.MAX_VALUE }
            .maxOrNull()
            ?.let { max(it, 0) }
            ?: maxHeight

        // placeRelative mirrors these x offsets in right-to-left layouts.
        return layout(totalWidth, height) {
            var x = 0

            // Each child sits at height / 2 minus half its own height, so with a row height of 24
            // a 14 px child lands at y 5.
            leadingPlaceable?.let { placeable ->
                placeable.placeRelative(x, height / 2 - placeable.height / 2)
                x += placeable.width + spacingPx
            }

            firstPlaceable.placeRelative(x, height / 2 - firstPlaceable.height / 2)
            x += firstPlaceable.width + spacingPx

            secondPlaceable.placeRelative(x, height / 2 - secondPlaceable.height / 2)

            x += secondPlaceable.width + spacingPx
            thirdPlaceable.placeRelative(x, height / 2 - thirdPlaceable.height / 2)
        }
    }
}
