/*
 * Jumps the list animatable straight to the given delta, with no animation.
 */
package app.timeline.friends

class DispatchScrollDeltaSecondRoutine(
    private val impl: TimelineGridAnimationImpl,
    private val delta: Float
) {
    suspend operator fun invoke() {
        impl.listAnimatable.snapTo(delta)
    }
}
