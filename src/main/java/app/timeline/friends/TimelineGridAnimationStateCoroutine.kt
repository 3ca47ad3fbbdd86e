/*
 * Sets the animation's enabled flag to the given value without suspending.
 */
package app.timeline.friends

class TimelineGridAnimationStateCoroutine(
    private val impl: TimelineGridAnimationImpl,
    private val value: Boolean
) {
    operator fun invoke() {
        impl.enabled = value
    }
}
