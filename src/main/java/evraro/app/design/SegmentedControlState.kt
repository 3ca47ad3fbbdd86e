/*
 * Holds a segmented control's observable state and turns pointer input into selection requests. A
 * press sets draggedIndex to the segment under the finger. Pressing the committed segment lets a
 * horizontal drag report other segments it crosses. Pressing another segment reports it only if
 * waitForUpInBoundsOrCancellation returns non-null for that segment's bounds. Selection leaves
 * only through onSelectedChange, and committedIndex is never written here.
 */
package evraro.app.design

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput

class SegmentedControlState {
    var segmentCount by mutableStateOf(0)
    var committedIndex by mutableStateOf(0)
    val selectedIndex get() = committedIndex
    var onSelectedChange by mutableStateOf({ _: Int -> /* noop */ })

    /**
     * A value of -1 means no segment is under the pointer, and it is reset after every gesture.
     */
    var draggedIndex by mutableStateOf(-1)
    val hoveredIndex get() = draggedIndex
    var indicatorOffset by mutableStateOf(0)

    var indicatorWidth by mutableStateOf(0)
    var segmentWidths: List<Int> = emptyList()

    var pressedScale by mutableStateOf(1f)

    val inputModifier: Modifier = Modifier.pointerInput(segmentCount) {
        // Segments are taken as equal width. For example, at 300 px wide with 3 segments, x = 250
        // gives 250 / 300 * 3 = 2.5, truncated to 2. coerceIn keeps drags past either edge on the
        // first or last segment.
        val itemWidth = size.width / segmentCount

        // Maps the pointer's x position to the segment under it
        fun segmentAtPosition(change: PointerInputChange) =
            (change.position.x / size.width * segmentCount).toInt().coerceIn(0, segmentCount - 1)

        forEachGesture {
            awaitPointerEventScope {
                val down = awaitFirstDown()
                draggedIndex = segmentAtPosition(down)
                val isSelected = draggedIndex == committedIndex
                val segmentBounds = Rect(
                    draggedIndex * itemWidth.toFloat(),
                    0f,
                    (draggedIndex + 1) * itemWidth.toFloat(),
                    size.height.toFloat()
                )
                if (isSelected) {
                    // Dragging from the selected segment moves the selection along
                    horizontalDrag(down.id) { change ->
                        draggedIndex = segmentAtPosition(change)
                        // committedIndex is not updated here, so the callback fires on each drag
                        // event over a different segment until it changes.
                        if (draggedIndex != committedIndex) {
                            onSelectedChange(draggedIndex)
                        }
                    }
                } else if (waitForUpInBoundsOrCancellation(segmentBounds) != null) {
                    onSelectedChange(draggedIndex)
                }
                draggedIndex = -1
            }
        }
    }
}
