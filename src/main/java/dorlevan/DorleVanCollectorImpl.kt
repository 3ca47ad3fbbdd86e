/*
 * Turns secondary-gesture callbacks into changes to a shared SecondaryDragState. Start, cancel and
 * end set isDraggingState; drag steps move the offset animatable within bounds; drag end settles
 * it at the full width or back at zero. Animation and flow work is launched in the given scope, so
 * each callback returns right away.
 */
package dorlevan

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import app.interaction.InteractionMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DorleVanCollectorImpl(
    private val scope : CoroutineScope,
    private val secondaryMode: State<InteractionMode>,
    private val secondaryEnabled : State<Boolean>,
    private val positionState: SecondaryDragState,
    private val density: Density,
    private val onTap: () -> Unit,
) : DorleVanCollector {
    override fun onDragSecondaryCancel() {
        // The flag is cleared before the launch, so readers see the drag as stopped while the
        // offset is still animating back to zero.
        positionState.isDraggingState.value = false
        scope.launch {
            positionState.offsetAnimatable.animateTo(Offset.Zero)
        }
    }

    override fun onDragSecondaryStart() {
        positionState.isDraggingState.value = true
    }

    override fun onSecondaryTap() {
        // The tap time is emitted and onTap runs only when the mode is not Disabled.
        if(secondaryMode.value != InteractionMode.Disabled) {
            // emit runs in the scope, so the tap waits for the flow to take it instead of being dropped.
            val tapTime = System.currentTimeMillis()
            scope.launch {
                positionState.dragEvents.emit(tapTime)
            }
            onTap()
        }
    }

    /**
     * Each delta is applied in its own coroutine, and snapTo moves the offset without animating,
     * so the offset follows the pointer.
     */
    override fun onDragSecondary(delta: Long) {
        scope.launch {
            val deltaOffset = unpackOffset(delta)
            val target = positionState.offsetAnimatable.value + deltaOffset
            // Both axes are clamped to [0, offsetState]. For example, current (10,0) plus delta
            // (5,-3) with bounds (100,50) gives (15,0).
            val offset = Offset(
                target.x.coerceIn(0f, positionState.offsetState.value.x),
                target.y.coerceIn(0f, positionState.offsetState.value.y)
            )
            positionState.offsetAnimatable.snapTo(offset)
        }
    }

    override fun onEndSecondaryDrag() {
        positionState.isDraggingState.value = false
        scope.launch {
            val currentValue = positionState.offsetAnimatable.value.x
            // Past the threshold with the feature enabled, the offset settles at the full x
            // extent; otherwise it goes back to 0. For example, threshold 40, x 55 and extent 200
            // give (200,0).
            val value = if(
                currentValue > positionState.dismissThreshold &&
                secondaryEnabled.value
            ) positionState.offsetState.value.x else 0f
            // y always settles at 0, whichever x target is chosen.
            positionState.offsetAnimatable.animateTo(Offset(value, 0f))
        }
    }

    private fun resetPosition() {
        scope.launch {
            positionState.offsetAnimatable.snapTo(Offset.Zero)
        }
    }

    // x is stored in the high 32 bits, y in the low 32 bits
    private fun unpackOffset(v: Long) =
        Offset(Float.fromBits((v shr 32).toInt()), Float.fromBits(v.toInt()))
}
