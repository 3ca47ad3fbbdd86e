/*
 * Jumps the grid animatable straight to the given delta, with no animation.
 */
package app.timeline.friends

class DispatchScrollDeltaFirstRoutine(
    private val impl: TimelineGridAnimationImpl,
    private val delta: Float
) {
    suspend operator fun invoke() {
        impl.gridAnimatable.snapTo(delta)
    }
}
