package app.timeline.friends

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineGridFilterCollector<T : Any>(private val upstream: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // passes on only list or grid modes
        if ((value as DisplayMode) != DisplayMode.None) {
            upstream.emit(value)
        }
    }
}
