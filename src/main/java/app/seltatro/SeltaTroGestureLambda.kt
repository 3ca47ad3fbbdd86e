/*
 * Maps each drag gesture on the secondary image to the collector's start, move, end and cancel
 * callbacks, so the collector sees every drag from start to finish.
 */
package app.seltatro

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import dorlevan.DorleVanCollector

/**
 * Used to process gestures related to the secondary image, forwarding the drag events to the
 * [DorleVanCollector].
 */
internal object SeltaTroGestureLambda {
    suspend fun PointerInputScope.seltaTroGestures(
        controller: DorleVanCollector,
    ) {
        // Suspends and handles one gesture after another until the pointer input is cancelled;
        // each move event is consumed so that enclosing gesture handlers do not also act on it.
        detectDragGestures(
            onDragCancel = {
                controller.onDragSecondaryCancel()
            },
            onDragEnd = {
                controller.onEndSecondaryDrag()
            },
            onDragStart = {
                controller.onDragSecondaryStart()
            },
            onDrag = { change, dragAmount ->
                change.consume()
                controller.onDragSecondary(dragAmount)
            },
        )
    }
}
