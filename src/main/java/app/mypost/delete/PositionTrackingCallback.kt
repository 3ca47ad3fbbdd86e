package app.mypost.delete

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Stores the rounded horizontal offset of the node inside its parent.
class PositionTrackingCallback(private val position: Ref.IntRef) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        // Rounds to the nearest whole pixel, with halves going up, so 12.5f becomes 13.
        this.position.element = layoutCoordinates.positionInParent().x.roundToInt()
    }
}
