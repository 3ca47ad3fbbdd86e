/*
 * Measures a layout with no content: children are ignored, and each axis reports zero unless the
 * constraints fix that axis, in which case its maximum is used.
 */
package layout2

import ui.subcompose.MeasurePolicy
import ui.subcompose.MeasureResult
import ui.subcompose.MeasureScope
import ui.subcompose.Measurable
import ui.units.Constraints

internal object EmptyMeasurePolicy : MeasurePolicy {
    /**
     * Measurables are never measured or placed, so the placement block is empty and no alignment
     * lines are reported.
     */
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Long): MeasureResult =
        layout(
            if (Constraints.hasFixedWidth(constraints)) {
                Constraints.maxWidth(constraints)
            } else {
                0
            },
            if (Constraints.hasFixedHeight(constraints)) {
                Constraints.maxHeight(constraints)
            } else {
                0
            },
            emptyMap()
        ) {}
}
