/*
 * Passes values to the wrapped upstream collector only while the animation offset is above zero.
 */
package app.timeline.friends

import kotlinx.coroutines.flow.FlowCollector

internal class GridVisibilityFilter<T : Any>(
    private val upstream: FlowCollector<T>,
    private val animationState: TimelineGridAnimationImpl,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws ClassCastException unless the value is a DisplayMode.
        value as DisplayMode
        if (animationState.offset > 0f) {
            upstream.emit(value)
        }
    }
}
