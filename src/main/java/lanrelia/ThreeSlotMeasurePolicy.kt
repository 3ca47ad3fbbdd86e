/*
 * Measures the first and third children first, then gives the middle child the width left over.
 * All three are placed left to right and centred vertically. The code indexes children 0 to 2, so
 * it needs exactly three.
 */
package lanrelia

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal object ThreeSlotMeasurePolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {

        val before = measurables[0].measure(
            constraints = Constraints(
                minWidth = 0,
                maxWidth = constraints.maxWidth,
                minHeight = 0,
                maxHeight = constraints.maxHeight
            )
        )

        val after = measurables[2].measure(
            constraints = Constraints(
                minWidth = 0,
                maxWidth = constraints.maxWidth,
                minHeight = 0,
                maxHeight = constraints.maxHeight
            )
        )

        // The outer slots are already measured, so their widths can be subtracted. For example,
        // maxWidth 300, before 80 and after 60 leave at most 160, and never less than 0.
        val toBeConstrained = measurables[1].measure(
            constraints = Constraints(
                minWidth = 0,
                maxWidth =(constraints.maxWidth - before.width - after.width)
                    .coerceAtLeast(0),
                minHeight = 0,
                maxHeight = constraints.maxHeight
            )
        )

        val width = before.width + toBeConstrained.width + after.width
        // This takes the first height, in slot order, that is not Int.MAX_VALUE. That is normally
        // the before slot's height. If there is none, it uses maxHeight.
        val height = listOf(before, toBeConstrained, after)
            .map { it.height }
            .filter { it != Int.MAX_VALUE }
            .firstOrNull()
            ?.coerceAtLeast(0)
            ?: constraints.maxHeight

        return layout(width, height, emptyMap()) {
            // Each child's y is half the row height minus half its own height. For example, height
            // 40 and child 20 give 10. A child taller than the row gets a negative y.
            before.place(0, (height / 2) - (before.height / 2))
            toBeConstrained.place(before.width, (height / 2) - (toBeConstrained.height / 2))
            after.place(before.width + toBeConstrained.width, (height / 2) - (after.height / 2))
        }
    }
}
