/*
 * Maps a (post ratio, grid ratio) pair to a DisplayMode: List if the post ratio is positive, else
 * Grid if the grid ratio is positive, else None; (0, 0.5) gives Grid.
 */
package app.timeline.friends

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineGridAnimationMapper(private val upstream: FlowCollector<DisplayMode?>) : FlowCollector<Pair<Float, Float>> {

    override suspend fun emit(value: Pair<Float, Float>) {
        val (postRatio, gridRatio) = value
        val state: DisplayMode = when {
            postRatio > 0f -> DisplayMode.List
            gridRatio > 0f -> DisplayMode.Grid
            else -> DisplayMode.None
        }
        upstream.emit(state)
    }
}
