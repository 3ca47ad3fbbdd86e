/*
 * Row-style measure policy: children are measured one by one at a fixed equal width, then placed
 * in order from the start edge, each just after the previous one. The layout takes the full
 * maximum width, and its height is that of the tallest child.
 */
package layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// Gives every child an equal share of the maximum width and places them side by side.
object ColumnMeasurePolicy : MeasurePolicy {

  override fun MeasureScope.measure(
      measurables: List<Measurable>,
      constraints: Constraints
  ): MeasureResult {

    // Returning early avoids dividing by zero below, and avoids maxOf throwing on an empty list.
    if (measurables.isEmpty()) {
      return layout(constraints.minWidth, constraints.minHeight) {}
    }

    // Integer division drops the remainder: maxWidth 100 with 3 children gives 33 each, leaving 1
    // pixel unused at the end.
    val availableWidthPerItem = constraints.maxWidth / measurables.size
    val placeables =
        measurables.map { measurable ->
          measurable.measure(Constraints.fixedWidth(availableWidthPerItem))
        }
    val maximumElementHeight = maximumHeightPerItem(placeables)

    return layout(constraints.maxWidth, maximumElementHeight) {
      place(placeables)
    }
  }

  private fun maximumHeightPerItem(placeables: List<Placeable>): Int {
    return placeables.maxOf { placeable -> placeable.height }
  }

  private fun Placeable.PlacementScope.place(placeables: List<Placeable>) {
    var x = 0

    placeables.forEach { placeable ->
      placeable.placeRelative(x = x, y = 0)
      // Each child was measured at a fixed width, so x steps by exactly one share each time.
      x += placeable.width
    }
  }
}
