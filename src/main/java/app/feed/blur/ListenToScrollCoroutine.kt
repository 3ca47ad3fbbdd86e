/*
 * Turns settings events into scroll-pause signals. Invoking it cancels the delegate's previous
 * job, then launches one on the IO dispatcher that reads the sustain-look time from each analytics
 * event and emits into the delegate's scrollChannel once scrolling stops that long.
 */
package app.feed.blur

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class ListenToScrollCoroutine(
    private val delegate: SustainLookAtPostDelegate,
    private val scrollFlow: Flow<Float>,
) {
    suspend operator fun CoroutineScope.invoke() = with(delegate) {
        // Keeps a single collector per delegate, so repeated calls do not emit duplicate signals.
        job?.cancel()
        job = launch(dispatchers.io()) {
            sustainStates
                .observeEvents()
                .map { it.analytics }
                .filterNotNull()
                .mapNotNull { it.metrics?.postSustainLookTimeInMs }
                .flatMapLatest { postSustainLookTimeInMs ->
                    // Each new scroll value restarts the wait, so a signal only follows a pause in scrolling
                    scrollFlow.mapLatest { delay(postSustainLookTimeInMs.toLong()) }
                }
                .collectLatest { scrollChannel.emit(Unit) }
        }
    }
}
