/*
 * Stacks two children at the origin. The pair takes the second child's size, and the first child
 * is forced to exactly that size, so it becomes a backdrop for the second.
 */
package app.ui.button

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

object StackedMeasurePolicy: MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Expects exactly two children in emission order, and the first is the backdrop.
        val topMeasurable =
            measurables[0]

        val contentMeasurable =
            measurables[1]

        // The foreground is measured first with minimums dropped to zero, so its own size sets the
        // layout's size within the parent's maximums.
        val contentPlaceable =
            contentMeasurable.measure(
                Constraints(
                    minWidth = 0,
                    maxWidth = constraints.maxWidth,
                    minHeight = 0,
                    maxHeight = constraints.maxHeight
                )
            )

        // Fixed constraints make the backdrop match the foreground exactly; for example, a 120x40
        // px surface yields a 120x40 px spinner.
        val topPlaceable =
            topMeasurable.measure(
                Constraints.fixed(
                    width = contentPlaceable.width,
                    height = contentPlaceable.height
                )
            )

        val widthValue = contentPlaceable.width
        val heightValue = contentPlaceable.height

        // Placing the backdrop first means it draws beneath the foreground when their z-indices
        // are equal.
        return layout(widthValue, heightValue, mapOf()) {

            // background
            topPlaceable.placeRelative(0, 0)

            // foreground
            contentPlaceable.placeRelative(0, 0)
        }
    }
}
