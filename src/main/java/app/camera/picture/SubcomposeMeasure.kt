/*
 * Measure policy for PaddedContent that measures each child of content at the fixed row height.
 * When the first two children, the optional third and the spacings overflow the width, it
 * re-measures the first two at fixed widths from a second composition. Results reach LayoutPlacer
 * through Ref holders, which this code can reassign before placement.
 */
package app.camera.picture

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import app.theme.Spacing
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

class SubcomposeMeasure(private val content: @Composable () -> Unit) :
  (SubcomposeMeasureScope, Constraints) -> MeasureResult {

  override fun invoke(
    scope: SubcomposeMeasureScope,
    constraints: Constraints,
  ): MeasureResult {
    val spacing = with(scope) {
      Spacing.spacing.toPx()
    }.toInt()

    // Content must emit at least two children, or the index lookups below throw.
    val placeables1 = scope.subcompose(0, content)

    // first measure, only the height is fixed
    val placeables = placeables1.map { it.measure(Constraints.fixedHeight(constraints.maxHeight)) }
    val audiencePlaceable = ObjectRef<Placeable>().also { it.element = placeables[0] }
    val musicPlaceable = ObjectRef<Placeable>().also { it.element = placeables[1] }
    val spare: Placeable? = placeables.getOrNull(2)

    val extraAccessory = spare?.width?.plus(spacing) ?: 0
    // This is the width left over. For example, maxWidth 300, widths 150 and 160, spacing 10 and
    // no third item give -20, which is an overflow.
    val leadingSpacing = IntRef().also {
      it.element =
        constraints.maxWidth - (audiencePlaceable.element.width + spacing + musicPlaceable.element.width + extraAccessory)
    }
    // only measure more if we need to
    if (leadingSpacing.element < 0) {
      // A measurable may be measured only once per pass, so a second slot composes fresh copies
      // that can be measured again.
      val extraPlaceables = scope.subcompose(1, content)
      val available = constraints.maxWidth - spacing - extraAccessory
      val initialSize = available / 2
      // Example: available is 290 and half is 145. A 100-wide second item keeps its size, and the
      // first item is fixed at 190.
      if (musicPlaceable.element.width < initialSize) {
        audiencePlaceable.element = extraPlaceables[0].measure(
          Constraints.fixed(available - musicPlaceable.element.width, constraints.maxHeight),
        )
      } else if (audiencePlaceable.element.width < initialSize) {
        musicPlaceable.element = extraPlaceables[1].measure(
          Constraints.fixed(available - audiencePlaceable.element.width, constraints.maxHeight),
        )
      } else {
        // neither item fits in half the width: split it evenly
        audiencePlaceable.element = extraPlaceables[0].measure(Constraints.fixed(initialSize, constraints.maxHeight))
        musicPlaceable.element = extraPlaceables[1].measure(Constraints.fixed(initialSize, constraints.maxHeight))
      }
      leadingSpacing.element = 0
    }
    return scope.layout(
      width = constraints.maxWidth,
      height = constraints.maxHeight,
      alignmentLines = emptyMap(),
      placementBlock = LayoutPlacer(
        leadingSpacing, audiencePlaceable,
        spacing,
        musicPlaceable, spare
      )
    )
  }
}
