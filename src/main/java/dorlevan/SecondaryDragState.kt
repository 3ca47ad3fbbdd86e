/*
 * Holds the state that the collector and its readers share: the animated offset, its clamp bounds
 * in offsetState, the dismiss threshold and flags for enabled and dragging. Tap times are passed
 * through dragEvents, and asState gives read-only State views of each animatable.
 */
package dorlevan

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class SecondaryDragState(
    private val scope: CoroutineScope
) {
    var dismissThreshold = 0f
    val offsetAnimatable = Animatable(Offset.Zero, Offset.VectorConverter)
    val dragAnimatable = Animatable(0f)
    val dragEvents = MutableSharedFlow<Long>()
    val isEnabledState = mutableStateOf(true)
    val isDraggingState = mutableStateOf(false)
    val offsetAnimationState = offsetAnimatable.asState()
    val dragAnimationState = dragAnimatable.asState()
    /**
     * This starts as Unspecified, so it has to be set before drags are clamped against it.
     */
    val offsetState = mutableStateOf(Offset.Unspecified)
    val thresholdState = mutableStateOf(0f)
}
