package app.pelnolia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class DragOffsetHandler(
    private val density: Density,
    private val thresholdPx: Float,
    private val offsetState: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {

        val bounds = coordinates.boundsInRoot()

        // Example: at density 1, a bottom edge of 120.dp with a threshold of 40 px gives an offset of 80.dp.
        val newOffset = with(density) { (bounds.bottom - thresholdPx).toDp() }

        // Zero or negative results are ignored, so the last positive offset stays in place.
        if (newOffset.value > 0) {
            offsetState.value = newOffset
        }
    }
}
