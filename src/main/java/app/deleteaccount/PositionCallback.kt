package app.deleteaccount

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Stores the field's x offset in a shared holder, so later readers see the latest layout without
 * recomposition.
 */
class PositionCallback(
    private val texFieldOffset: Ref.IntRef
) : (LayoutCoordinates) -> Unit {
    /**
     * Only the x coordinate is kept, rounded to the nearest pixel: 12.6 becomes 13.
     */
    override fun invoke(coords: LayoutCoordinates) {
        // Position of the field relative to its parent, or zero when it has none
        texFieldOffset.element = (
            coords.parentLayoutCoordinates?.localPositionOf(
                sourceCoordinates = coords,
                relativeToSource = Offset.Zero
            )?.x ?: Offset.Zero.x
        ).roundToInt()
    }
}
