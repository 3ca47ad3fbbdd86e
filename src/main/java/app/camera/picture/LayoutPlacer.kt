/*
 * Places up to three items left to right along y = 0, starting at half the free width so the group
 * is centered when it fits.
 */
package app.camera.picture

import androidx.compose.ui.layout.Placeable
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

class LayoutPlacer(
  private val leadingSpacing: IntRef,
  private val leadingPicture: ObjectRef<Placeable>,
  private val spacing: Int,
  private val trailingPicture: ObjectRef<Placeable>,
  private val trailingPlaceable: Placeable?,
) : (Placeable.PlacementScope) -> Unit {

  override fun invoke(placementScope: Placeable.PlacementScope) {
    // Example: maxWidth 300, widths 100 and 80, spacing 10 and no third item give a free width of
    // 110, so x starts at 55 and the second item lands at 165.
    var x = leadingSpacing.element / 2
    // Zero-width items are skipped together with their spacing.
    if (leadingPicture.element.width > 0) {
      with(placementScope) {
        leadingPicture.element.place(
          x = x,
          y = 0,
          zIndex = 0f,
        )
      }
      x += leadingPicture.element.width + spacing
    }

    if (trailingPicture.element.width > 0) {
      with(placementScope) {
        trailingPicture.element.place(
          x = x,
          y = 0,
          zIndex = 0f,
        )
      }
      x += trailingPicture.element.width + spacing
    }
    trailingPlaceable?.also {
      with(placementScope) {
        it.place(
          x = x,
          y = 0,
          zIndex = 0f,
        )
      }
    }
  }
}
